/*
 * Click handler that makes the stool layout the only visible one of PhysicalFragment's three
 * elimination sub-panels, hiding urine and perspiration.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ShowSecondSectionListener implements View.OnClickListener {
    final PhysicalFragment sections;
    ShowSecondSectionListener(PhysicalFragment physicalFragment) {
        sections = physicalFragment;
    }

    @Override
    public void onClick(View view) {
        sections.urineLayout.setVisibility(View.GONE);
        sections.stoolLayout.setVisibility(View.VISIBLE);
        sections.perspirationLayout.setVisibility(View.GONE);
    }
}

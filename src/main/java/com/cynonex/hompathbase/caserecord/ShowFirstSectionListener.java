/*
 * Click handler that makes the urine layout the only visible one of PhysicalFragment's three
 * elimination sub-panels, hiding stool and perspiration.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ShowFirstSectionListener implements View.OnClickListener {
    final PhysicalFragment sections;
    ShowFirstSectionListener(PhysicalFragment physicalFragment) {
        sections = physicalFragment;
    }

    @Override
    public void onClick(View view) {
        sections.urineLayout.setVisibility(View.VISIBLE);
        sections.stoolLayout.setVisibility(View.GONE);
        sections.perspirationLayout.setVisibility(View.GONE);
    }
}

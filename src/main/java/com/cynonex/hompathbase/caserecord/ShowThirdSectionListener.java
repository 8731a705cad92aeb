/*
 * Click handler that makes the perspiration layout the only visible one of PhysicalFragment's
 * three elimination sub-panels, hiding urine and stool.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ShowThirdSectionListener implements View.OnClickListener {
    final PhysicalFragment sections;
    ShowThirdSectionListener(PhysicalFragment physicalFragment) {
        sections = physicalFragment;
    }

    @Override
    public void onClick(View view) {
        sections.urineLayout.setVisibility(View.GONE);
        sections.stoolLayout.setVisibility(View.GONE);
        sections.perspirationLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Opens the "Sections" popup anchored on the clicked view, but only when the fragment has section
 * items; otherwise a click does nothing.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class SectionsClickListener implements View.OnClickListener {
    final RemedyFragment fragment;

    SectionsClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.sectionItems.isEmpty()) {
            fragment.showPopup(v, "Sections");
        }
    }
}

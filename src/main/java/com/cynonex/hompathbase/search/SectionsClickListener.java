/*
 * Opens the sections dialog titled "Sections", but only when the fragment holds a non-empty
 * section list from the loaded page.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class SectionsClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    SectionsClickListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.sections != null && !fragment.sections.isEmpty()) {
            fragment.showSectionsDialog("Sections");
        }
    }
}

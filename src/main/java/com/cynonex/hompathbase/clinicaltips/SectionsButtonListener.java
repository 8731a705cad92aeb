/*
 * Opens the "Sections" dialog only when the fragment's data list has entries; a null or empty list
 * makes the click do nothing.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class SectionsButtonListener implements View.OnClickListener {

    final UtilityDataFragment fragment;

    SectionsButtonListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View event) {

        if (fragment.dataList != null && !fragment.dataList.isEmpty()) {
            fragment.showGridDialog("Sections");
        }
    }
}

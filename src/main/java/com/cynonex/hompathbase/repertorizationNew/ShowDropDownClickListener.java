/*
 * Builds a new filter popup from the sheet on each tap and shows it anchored below the tapped
 * view.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class ShowDropDownClickListener implements View.OnClickListener {
    final RepertorizationSheet sheet;

    ShowDropDownClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.createFilterPopup().showAsDropDown(v);
    }
}

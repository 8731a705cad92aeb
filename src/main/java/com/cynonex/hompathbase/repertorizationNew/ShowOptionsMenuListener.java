/*
 * Shows the filter popup anchored under the sheet's filter button, whatever view was clicked.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class ShowOptionsMenuListener implements View.OnClickListener {
    private final RepSheet sheet;

    ShowOptionsMenuListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.createFilterPopup().showAsDropDown(sheet.filterButton);
    }
}

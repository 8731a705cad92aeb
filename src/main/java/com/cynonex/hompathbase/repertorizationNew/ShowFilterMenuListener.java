/*
 * Shows the popup from createSortPopup anchored under the sheet's sort button when the view is
 * clicked.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class ShowFilterMenuListener implements View.OnClickListener {
    private final RepSheet sheet;

    ShowFilterMenuListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.createSortPopup().showAsDropDown(sheet.sortButton);
    }
}

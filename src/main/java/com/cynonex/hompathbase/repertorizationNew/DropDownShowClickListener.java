/*
 * Builds a fresh sort popup on each tap and shows it below the sheet's sortingImage, not below the
 * tapped view.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class DropDownShowClickListener implements View.OnClickListener {
    final RepSheetWithRV sheet;

    DropDownShowClickListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.buildSortPopup().showAsDropDown(sheet.sortingImage);
    }
}

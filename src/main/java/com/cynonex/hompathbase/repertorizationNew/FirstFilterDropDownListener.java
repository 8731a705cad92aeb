package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Sort button of {@link RepertorizationSheet}: the sort popup, under the sort button.
 */
class FirstFilterDropDownListener implements View.OnClickListener {
    final RepertorizationSheet sheet;

    FirstFilterDropDownListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.createSortPopup().showAsDropDown(sheet.sortButton);
    }
}

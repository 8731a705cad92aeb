package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Filter button of {@link RepertorizationSheet}: the filter popup, under the filter button.
 */
class SecondFilterDropDownListener implements View.OnClickListener {
    final RepertorizationSheet sheet;

    SecondFilterDropDownListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.createFilterPopup().showAsDropDown(sheet.filterButton);
    }
}

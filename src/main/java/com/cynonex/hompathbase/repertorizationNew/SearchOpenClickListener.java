/*
 * Enters search mode: hides the main options row, shows the search row and makes the search field
 * focusable.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {
    private final RepSheet sheet;

    SearchOpenClickListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.mainOptionLayout.setVisibility(View.GONE);
        sheet.searchOptionLayout.setVisibility(View.VISIBLE);
        sheet.searchEdit.setFocusable(true);
    }
}

/*
 * Leaves search mode by showing the main options row and removing the search row from layout.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    private final RepSheet sheet;

    SearchCloseClickListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.mainOptionLayout.setVisibility(View.VISIBLE);
        sheet.searchOptionLayout.setVisibility(View.GONE);
    }
}

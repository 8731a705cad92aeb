package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Closes the search bar of {@link RepertorizationSheet}: the main options show again.
 */
class ShowMainViewListener implements View.OnClickListener {
    final RepertorizationSheet sheet;

    ShowMainViewListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.mainOptionLayout.setVisibility(View.VISIBLE);
        sheet.searchOptionLayout.setVisibility(View.GONE);
    }
}

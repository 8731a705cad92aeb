package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Swaps {@link RepertorizationSheet} to its search layout and makes the
 * search field focusable.
 */
class SearchToggleClickListener implements
        View.OnClickListener {
   final RepertorizationSheet sheet;

    SearchToggleClickListener(RepertorizationSheet rv) {
        this.sheet = rv;

    }

    @Override
    public void onClick(View v) {
        sheet.mainOptionLayout.setVisibility(View.GONE);
        sheet.searchOptionLayout.setVisibility(View.VISIBLE);
        // This only makes the field focusable; it neither requests focus nor opens a keyboard.
        sheet.searchEdit.setFocusable(true);

}
}

package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Resets all filters of {@link RepertorizationSheet}, then reloads repertory data.
 */
class ResetDialogClickListener implements
        View.OnClickListener {
   final RepertorizationSheet sheet;

    ResetDialogClickListener(RepertorizationSheet rv) {
        this.sheet = rv;
    }

    @Override
    public void onClick(View v) {
        sheet.appliedFilterPopup.dismiss();
        sheet.clipboardLabel="Clipboard";
        sheet.setTitle("Repertorisation");
        // Filters are cleared without the reset marker, and then LoadSheetTask reloads with no
        // arguments.
        sheet.activeFilters.clear();
        sheet.new LoadSheetTask().execute();
    }

}

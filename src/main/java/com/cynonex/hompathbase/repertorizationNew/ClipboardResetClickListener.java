/*
 * Resets the sheet to its unfiltered state: drops both cached row lists, restores the default
 * clipboard label and title, clears filters and reloads sorted by totality, descending.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class ClipboardResetClickListener implements View.OnClickListener {
    final RepertorizationSheet sheet;

    ClipboardResetClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.workingRows = null;
        sheet.allRows = null;
        sheet.dialog.dismiss();
        sheet.clipboardLabel = "Clipboard";
        sheet.setTitle("Repertorisation");
        sheet.activeFilters.clear();
        sheet.new SheetLoadTask().execute(RepertorizationSheet.SortType.totalityDesc);
    }
}

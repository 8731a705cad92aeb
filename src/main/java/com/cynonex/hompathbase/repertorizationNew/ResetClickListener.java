/*
 * Closes the applied-filter popup and returns the sheet to its unfiltered state: default clipboard
 * label and title, no property selections and filters reset. It then runs a LoadTask with the
 * reset type.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final RepSheetWithRV sheet;

    ResetClickListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.appliedFilterPopup.dismiss();
        sheet.clipboardLabel = "Clipboard";
        sheet.setTitle("Repertorisation");
        sheet.selectedProperties.clear();
        sheet.resetFilters();
        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.reset, null);
    }
}

/*
 * Drops the remedyMinerals filter if present, closes the dialog and reloads the sheet, so the
 * other active filters stay in force.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class ClearMineralsClickListener implements View.OnClickListener {
    final RepertorizationSheet sheet;

    ClearMineralsClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        if (sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.remedyMinerals))
            sheet.activeFilters.remove(RepertorizationSheet.FilterType.remedyMinerals);
        sheet.dialog.dismiss();
        sheet.new LoadSheetTask().execute();
    }
}

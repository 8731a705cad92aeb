package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * "Remove filter" of the minerals dialog: drops the minerals filter and its element choices, then
 * reloads the sheet.
 */
class DismissRvDialogListener implements View.OnClickListener {
    final RepSheetWithRV sheet;

    DismissRvDialogListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
        sheet.resetFilters();
        sheet.repertoryData.removeMinerals();
        sheet.new LoadTask().execute();
    }
}

package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Done of the intensity dialog: the intensities are already stored by the number pickers, so the
 * sheet is repertorised again from the visit's symptoms, with the clipboard label, title and
 * filters back to their defaults.
 */
class ClearSymptomsListener implements View.OnClickListener {
    final RepSheetWithRV sheet;

    ClearSymptomsListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
        sheet.clipboardLabel = "Clipboard";
        sheet.setTitle("Repertorisation");
        sheet.selectedProperties.clear();
        sheet.resetFilters();
        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.symptomWeightage, null);
    }
}

/*
 * Collects the "id" of each remedy marked selected in the grid and stores them as the sheet's
 * selectedRemedy filter, then closes the dialog and reloads the sheet.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

class SelectRemedyClickListener implements View.OnClickListener {
    final RepertorizationSheet sheet;
    final GridView grid;

    SelectRemedyClickListener(RepertorizationSheet sheet, GridView grid) {
        this.sheet = sheet;
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Object> remIds = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            HashMap<String, Object> rem = (HashMap<String, Object>) grid.getItemAtPosition(i);
            // Rows count only when isSelected equals "true" ignoring case; rows without the key
            // are skipped.
            if (rem.containsKey("isSelected")) {
                if (((String) rem.get("isSelected")).equalsIgnoreCase("true")) {
                    remIds.add(rem.get("id"));
                }
            }
        }

        sheet.filterSummary = "Select Remedy";

        // The old entry is removed first and a new one put only when ids were found, so confirming
        // with nothing selected clears this filter.
        if (sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.selectedRemedy))
            sheet.activeFilters.remove(RepertorizationSheet.FilterType.selectedRemedy);
        if (!remIds.isEmpty()) {
            sheet.activeFilters.put(RepertorizationSheet.FilterType.selectedRemedy, remIds);
        }
        sheet.dialog.dismiss();
        sheet.new LoadSheetTask().execute();
    }
}

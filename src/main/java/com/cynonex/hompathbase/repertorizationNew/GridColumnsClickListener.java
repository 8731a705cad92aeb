/*
 * For each grid whose search flag is set, passes pendingSelection and that grid's column count to
 * its adapter's highlightRow, then clears the flag.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.GridView;

class GridColumnsClickListener implements View.OnClickListener {
    final RepertorizationSheet sheet;
    final GridView firstGrid;
    final GridView secondGrid;

    GridColumnsClickListener(RepertorizationSheet sheet, GridView firstGrid, GridView secondGrid) {
        this.sheet = sheet;
        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {
        // A negative pendingSelection ends the tap without touching either flag, so both stay set
        // for a later tap.
        if (sheet.pendingSelection < 0) return;

        // Both flags may be set, in which case both grids are highlighted with the same position.
        if (sheet.isSymptomSearch) {
            sheet.periodicAdapterOne.highlightRow(sheet.pendingSelection, firstGrid.getNumColumns());
            sheet.isSymptomSearch = false;
        }

        if (sheet.isRemedySearch) {
            sheet.periodicAdapterTwo.highlightRow(sheet.pendingSelection, secondGrid.getNumColumns());
            sheet.isRemedySearch = false;
        }
    }
}

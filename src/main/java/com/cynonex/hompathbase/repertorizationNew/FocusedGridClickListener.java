/*
 * Gives the first grid touch focus and, if a selection is pending, hands that position and the
 * column count to highlightStride. This is done on the adapter of each grid whose search flag is
 * set, using that grid's own column count.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.GridView;

class FocusedGridClickListener implements View.OnClickListener {
    final RepertorizationSheet sheet;
    final GridView firstGrid;
    final GridView secondGrid;

    FocusedGridClickListener(RepertorizationSheet sheet, GridView firstGrid, GridView secondGrid) {
        this.sheet = sheet;
        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {
        firstGrid.requestFocusFromTouch();

        // A negative pendingSelection means nothing to highlight; focus is still requested first.
        if (sheet.pendingSelection < 0) return;

        if (sheet.isSymptomSearch) {
            sheet.periodicAdapterOne.highlightStride(sheet.pendingSelection, firstGrid.getNumColumns());
            // Each flag is cleared once used, so a second tap does not highlight again.
            sheet.isSymptomSearch = false;
        }

        if (sheet.isRemedySearch) {
            sheet.periodicAdapterTwo.highlightStride(sheet.pendingSelection, secondGrid.getNumColumns());
            sheet.isRemedySearch = false;
        }
    }
}

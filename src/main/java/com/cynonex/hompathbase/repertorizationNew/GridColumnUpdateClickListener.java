/*
 * On click, asks the element grid adapters of RepSheetWithRV to highlight the row of
 * pendingScroll, using each grid's column count. isFirstRun and isSearchActive, set by the toggle
 * listeners, choose which adapters act. Each flag is cleared after use, so a repeat click does
 * nothing until another toggle.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.GridView;

/**
 * Lets the grid adapters of {@link RepSheetWithRV} that were toggled
 * highlight the row of the remembered position.
 */
class GridColumnUpdateClickListener implements
        View.OnClickListener {
    final RepSheetWithRV sheet;
    final GridView symptomGrid;
    final GridView remedyGrid;

    GridColumnUpdateClickListener(
            RepSheetWithRV rv,
            GridView symptomGv,
            GridView remedyGv) {
        this.sheet = rv;
        this.symptomGrid = symptomGv;
        this.remedyGrid = remedyGv;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {
        // pendingScroll is -1 after a deselect, and then nothing is highlighted and the flags stay
        // set.
        if (sheet.pendingScroll  < 0) {
            return;

        }
        if (sheet.isFirstRun) {
            // Both adapters get the same pendingScroll, but each uses its own grid's column count,
            // symptomGrid for the top and remedyGrid for the bottom.
            sheet.topElementAdapter.highlightRow(sheet.pendingScroll ,symptomGrid.getNumColumns());
            sheet.isFirstRun= false;

        }
        if (sheet.isSearchActive) {

            sheet.bottomElementAdapter.highlightRow(sheet.pendingScroll , remedyGrid.getNumColumns());
            sheet.isSearchActive = false;

        }
    }
}

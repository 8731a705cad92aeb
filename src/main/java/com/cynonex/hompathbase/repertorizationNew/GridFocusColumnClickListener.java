/*
 * Focuses symptomGrid in touch mode, then highlights pendingScroll through highlightStride in
 * whichever element adapters the toggle listeners flagged, passing each grid's column count. Focus
 * is requested before the early return, so it happens even when pendingScroll is -1. Each flag is
 * cleared after its adapter is updated.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.GridView;

/**
 * Focuses the top element grid of {@link RepSheetWithRV} and lets the grid
 * adapters that were toggled highlight the remembered position.
 */
class GridFocusColumnClickListener implements View.OnClickListener {

    final RepSheetWithRV sheet;
    final GridView symptomGrid;
    final GridView remedyGrid;

    GridFocusColumnClickListener(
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
        symptomGrid.requestFocusFromTouch();

        if (sheet.pendingScroll  < 0) {
            return;

        }
        // isFirstRun comes from the top-table toggle listener. Clearing it here stops a repeat
        // click from touching the top adapter until the next toggle.
        if (sheet.isFirstRun) {
            sheet.topElementAdapter.highlightStride(sheet.pendingScroll ,symptomGrid.getNumColumns());
            sheet.isFirstRun = false;

        }
        if (sheet.isSearchActive) {

            // The bottom adapter takes remedyGrid's column count, while the top one above takes
            // symptomGrid's.
            sheet.bottomElementAdapter.highlightStride(sheet.pendingScroll , remedyGrid.getNumColumns());
            sheet.isSearchActive = false;

        }
    }
}

package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.GridView;

/**
 * Row button of {@link RepSheet}'s minerals dialog: selects the whole row of the last toggled
 * cell in the grid it was toggled in.
 */
class GridScrollListener implements View.OnClickListener {
    final RepSheet sheet;
    final GridView topGrid;
    final GridView bottomGrid;

    GridScrollListener(RepSheet sheet, GridView topGrid, GridView bottomGrid) {
        this.sheet = sheet;
        this.topGrid = topGrid;
        this.bottomGrid = bottomGrid;
    }

    @Override
    public void onClick(View v) {
        if (sheet.pendingSelection < 0) {
            return;
        }
        if (sheet.isTopToggled) {
            sheet.verticalElementAdapter.highlightRow(sheet.pendingSelection, topGrid.getNumColumns());
            sheet.isTopToggled = false;
        }
        if (sheet.isBottomToggled) {
            sheet.horizontalElementAdapter.highlightRow(sheet.pendingSelection, bottomGrid.getNumColumns());
            sheet.isBottomToggled = false;
        }
    }
}

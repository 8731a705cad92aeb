package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.GridView;

/**
 * Column button of {@link RepSheet}'s minerals dialog: selects the whole column of the last
 * toggled cell in the grid it was toggled in.
 */
class LeftGridRefreshListener implements View.OnClickListener {
    final RepSheet sheet;
    final GridView topGrid;
    final GridView bottomGrid;

    LeftGridRefreshListener(RepSheet sheet, GridView topGrid, GridView bottomGrid) {
        this.sheet = sheet;
        this.topGrid = topGrid;
        this.bottomGrid = bottomGrid;
    }

    @Override
    public void onClick(View v) {
        topGrid.requestFocusFromTouch();
        if (sheet.pendingSelection < 0) {
            return;
        }
        if (sheet.isTopToggled) {
            sheet.verticalElementAdapter.highlightStride(sheet.pendingSelection, topGrid.getNumColumns());
            sheet.isTopToggled = false;
        }
        if (sheet.isBottomToggled) {
            sheet.horizontalElementAdapter.highlightStride(sheet.pendingSelection, bottomGrid.getNumColumns());
            sheet.isBottomToggled = false;
        }
    }
}

package com.cynonex.hompathbase.repertorizationNew;

import android.view.ViewTreeObserver;

/**
 * Calculates the number of columns per page and the cell width of
 * {@link RepSheet} once the layout is ready.
 */
class GridLayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RepSheet sheet;

    GridLayoutSizeListener(
            RepSheet rv) {
        this.sheet = rv;
    }

    @Override
    public void onGlobalLayout() {
        // isLoaded limits this to the first layout pass with a measured width. 300dp is reserved, and the columns are
        // the rounded number of 80dp cells in the rest. Example: a free width of 700 px with 80 px
        // cells gives 8.75, rounded to 9 columns of about 77 px.
        if (!sheet.isLoaded && sheet.contentPager.getWidth() > 0) {
            double myWidth = sheet.contentPager.getWidth() - sheet.toPx(300);
            double cellWidth = sheet.toPx(80);
            double numberOfColumns;
            numberOfColumns = (myWidth / cellWidth);
            sheet.columnsPerPage = Math.max(1, (int) Math.round(numberOfColumns));
            sheet.cellWidth = (sheet.contentPager.getWidth() - sheet.toPx(300)) / sheet.columnsPerPage;
            sheet.isLoaded = true;

        }
    }
}

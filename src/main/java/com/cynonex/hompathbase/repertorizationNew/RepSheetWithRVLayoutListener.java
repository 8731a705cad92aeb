package com.cynonex.hompathbase.repertorizationNew;

import android.view.ViewTreeObserver;

class RepSheetWithRVLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final RepSheetWithRV rvSheet;

	RepSheetWithRVLayoutListener(RepSheetWithRV rvSheet) {
		this.rvSheet = rvSheet;
	}

	@Override
	public void onGlobalLayout() {
		// isDirty guards a single calculation, made on the first pass with a measured width, and at
		// least one column is kept; e.g. (1000 - 200) / 150 = 5.33 rounds to 5 columns.
		if (!rvSheet.isDirty && rvSheet.headerContainer.getWidth() > 0) {
			double availableWidth = rvSheet.headerContainer.getWidth() - rvSheet.leftListWidth;
			double cellWidth = rvSheet.cellWidth;
			rvSheet.columnCount = Math.max(1, (int) Math.round(availableWidth / cellWidth));
			rvSheet.isDirty = true;
		}
	}
}

/*
 * Builds a new clipboard popup on each click and anchors it under the clipboard image, whichever
 * view was clicked.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class RepSheetWithRVDropDownClickListener implements View.OnClickListener {
	final RepSheetWithRV rvSheet;

	RepSheetWithRVDropDownClickListener(RepSheetWithRV rvSheet) {
		this.rvSheet = rvSheet;
	}

	@Override
	public void onClick(View v) {
		rvSheet.buildClipboardPopup().showAsDropDown(rvSheet.clipboardImage);
	}
}

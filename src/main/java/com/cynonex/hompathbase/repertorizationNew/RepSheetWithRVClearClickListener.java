/*
 * Switches the sheet from its main options to the search bar on click, making the search field
 * focusable and clearing any earlier query.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class RepSheetWithRVClearClickListener implements View.OnClickListener {

	final RepSheetWithRV rvSheet;

	RepSheetWithRVClearClickListener(RepSheetWithRV rvSheet) {
		this.rvSheet = rvSheet;
	}

	@Override
	public void onClick(View v) {
		rvSheet.mainOptionLayout.setVisibility(View.GONE);
		rvSheet.searchOptionLayout.setVisibility(View.VISIBLE);
		rvSheet.searchEditText.setFocusable(true);
		(rvSheet.searchEditText).setText("");
	}
}

/*
 * Shows the applied-filter popup under the clicked view when the repertory data reports any
 * applied filters; otherwise a short toast says none are applied.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.Toast;

class RepSheetWithRVFilterClickListener implements View.OnClickListener {
	final RepSheetWithRV rvSheet;

	RepSheetWithRVFilterClickListener(RepSheetWithRV rvSheet) {
		this.rvSheet = rvSheet;
	}

	@Override
	public void onClick(View v) {
		if (!rvSheet.repertoryData.getAppliedFilters().isEmpty()) {
			rvSheet.buildAppliedFilterPopup().showAsDropDown(v);
		} else {
			Toast.makeText(rvSheet, "No filter applied", Toast.LENGTH_SHORT).show();
		}
	}
}

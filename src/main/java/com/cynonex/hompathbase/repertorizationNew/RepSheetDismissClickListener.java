/*
 * Closes the sheet's dialog, first removing any remedyMinerals filter so it does not stay applied
 * after dismissal; all other active filters are left in place.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class RepSheetDismissClickListener implements View.OnClickListener {
	final RepSheet sheet;

	RepSheetDismissClickListener(RepSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public void onClick(View view) {
		if (sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.remedyMinerals)) {
			sheet.activeFilters.remove(RepertorizationSheet.FilterType.remedyMinerals);
		}
		sheet.dialog.dismiss();
	}
}

/*
 * Resets the sheet on click: drops cached symptom and repertory rows, dismisses the dialog,
 * restores the clipboard label and title, clears all active filters and reloads sorted by
 * descending totality.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class RepSheetClipboardClickListener implements View.OnClickListener {
	final RepSheet sheet;

	RepSheetClipboardClickListener(RepSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public void onClick(View view) {
		sheet.symptomRows = null;
		sheet.repertoryRows = null;
		sheet.dialog.dismiss();
		sheet.clipboardLabel = "Clipboard";
		sheet.setTitle("Repertorisation");
		sheet.activeFilters.clear();
		sheet.new LoadSheetTask().execute(RepertorizationSheet.SortType.totalityDesc);
	}
}

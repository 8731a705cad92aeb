/*
 * Turns the rows checked in the symptom adapter into the sheet's selectedRemedy filter. It
 * collects each selected row's fullSymptom value, replaces any earlier filter of that type and
 * closes the dialog.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class RepSheetSymptomApplyClickListener implements View.OnClickListener {
	final RepSheet sheet;
	final CheckableListAdapter symptomAdapter;

	RepSheetSymptomApplyClickListener(RepSheet sheet, CheckableListAdapter adapter) {
		this.sheet = sheet;
		symptomAdapter = adapter;
	}

	@Override
	public void onClick(View view) {
		ArrayList<String> filterString = new ArrayList<>();
		for (int y = 0; y < symptomAdapter.getSelected().size(); y++) {
			filterString.add(((HashMap<String, String>) symptomAdapter.getSelected().get(y)).get("fullSymptom"));
		}
		if (sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.selectedRemedy)) {
			sheet.activeFilters.remove(RepertorizationSheet.FilterType.selectedRemedy);
		}
		// With nothing checked, no entry is stored, so unchecking everything removes the filter
		// instead of leaving an empty list.
		if (!filterString.isEmpty()) {
			sheet.activeFilters.put(RepertorizationSheet.FilterType.selectedRemedy, filterString);
		}
		sheet.dialog.dismiss();
	}
}

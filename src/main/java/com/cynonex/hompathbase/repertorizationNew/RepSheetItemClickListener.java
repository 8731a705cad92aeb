/*
 * Item-click handler for the sheet's list that looks up the tapped row.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class RepSheetItemClickListener implements AdapterView.OnItemClickListener {
	final RepSheet sheet;

	RepSheetItemClickListener(RepSheet sheet) {
		this.sheet = sheet;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View view, int pos, long id) {
		// The unchecked cast throws ClassCastException unless the adapter's items are
		// HashMap<String, String> rows.
		HashMap<String, String> mapRow = (HashMap<String, String>) l.getItemAtPosition(pos);
	}
}

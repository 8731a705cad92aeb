/*
 * Turns a tap on a remedy row into a RemedyEntity and passes it to the activity's
 * RemedyClickListener, reading the fragment's mode and column keys at each tap.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;
import android.widget.AdapterView;

import app.element.RemedyEntity;

import java.util.HashMap;

class RemedyItemClickListener implements AdapterView.OnItemClickListener {
	final RemedyListFragment fragment;

	RemedyItemClickListener(RemedyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// In multi-select mode the tap is not reported; the list's multiple-choice mode toggles
		// the row's check instead.
		if (!fragment.multiSelect) {
			HashMap<String, String> rowData = (HashMap<String, String>) parent.getItemAtPosition(position);
			RemedyEntity remedyEntity = new RemedyEntity();
			remedyEntity.remedyNumber = rowData.get(fragment.columnKeys[0]);
			remedyEntity.remedyName = rowData.get(fragment.columnKeys[1]);
			fragment.remedyClickListener.onRemedyClick2(fragment.listType, remedyEntity);
		}
	}
}

/*
 * Turns a tap in MtListFragment's list into a selection event. List code 110007 is reported as
 * 210003 and 110008 as 210004, each with the row's columns[0] value as the single id and its
 * columns[1] value as the title; other codes send nothing.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MtListItemClickListener implements AdapterView.OnItemClickListener {

	final MtListFragment mtFragment;
	MtListItemClickListener(MtListFragment fragment) {
		this.mtFragment = fragment;

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		switch (mtFragment.type) {

		case 110007:
			mtFragment.mtSelectionListener.onMtSelected(
					210003, new String[]{item.get(mtFragment.columns[0])}, item
							.get(mtFragment.columns[1]));

			break;

		case 110008:

			mtFragment.mtSelectionListener.onMtSelected(
					210004, new String[]{item.get(mtFragment.columns[0])}, item
							.get(mtFragment.columns[1]));

			break;
		}

	}

}

/*
 * Deletes every checked row from the compare fragment's shared remedies list, then clears the
 * checks and has the adapter redraw.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

import java.util.HashMap;

class RemedyCompareClearClickListener implements View.OnClickListener {
	final RemedyCompareFragment fragment;

	RemedyCompareClearClickListener(RemedyCompareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// get selected remedies and remove
		int numberChecked = fragment.listView.getCount();
		// Walks from the last position down, so when a row leaves the list behind the adapter,
		// only positions already visited shift.
		for (int i = numberChecked - 1; i >= 0; i--) {
			boolean isChecked = fragment.listView.isItemChecked(i);
			if (isChecked) {
				@SuppressWarnings("unchecked")
				HashMap<String, String> remedy = (HashMap<String, String>) fragment.listView.getItemAtPosition(i);
				fragment.remedies.remove(remedy);
			}
		}
		fragment.listView.clearChoices();
		fragment.adapter.notifyDataSetChanged();
	}
}

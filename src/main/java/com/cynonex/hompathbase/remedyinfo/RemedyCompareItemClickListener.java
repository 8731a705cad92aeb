/*
 * In single-choice mode, wraps the tapped row's first-column value as a RemedyEntity key and
 * reports it, with the fragment's list type, through onRemedyClick2 on the host activity.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import app.element.RemedyEntity;

class RemedyCompareItemClickListener implements AdapterView.OnItemClickListener {
	final RemedyCompareFragment fragment;

	RemedyCompareItemClickListener(RemedyCompareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

		// In multi-choice mode the ListView only toggles the row's check.
		if (!fragment.multiSelect) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
			RemedyEntity entity = new RemedyEntity();
			entity.key = item.get(fragment.columnNames[0]);

			fragment.remedyListener.onRemedyClick2(fragment.listType, entity);
		}
	}
}

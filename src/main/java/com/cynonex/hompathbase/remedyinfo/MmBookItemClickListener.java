/*
 * Turns a tap on a single-select book row into a RemedyEntity named from the row's first-column
 * value and hands it to the fragment's selection listener.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import app.element.RemedyEntity;

class MmBookItemClickListener implements AdapterView.OnItemClickListener {
	final MmBookListFragment fragment;

	MmBookItemClickListener(MmBookListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

		if (!fragment.multiSelect) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
			RemedyEntity entity = new RemedyEntity();
			entity.name = item.get(fragment.columnNames[0]);
			// Without an entity from the arguments the code 130007 is sent; otherwise that
			// entity's subtitle is copied in and 230000 is sent.
			if (fragment.selectedEntity == null) {
				fragment.remedyListener.onRemedyChosen(130007, entity);
			} else {
				entity.subtitle = fragment.selectedEntity.subtitle;
				fragment.remedyListener.onRemedyChosen(230000, entity);
			}
		}
	}
}

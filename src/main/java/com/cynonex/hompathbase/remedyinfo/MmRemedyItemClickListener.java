/*
 * Turns a tap on a single-select remedy row into a RemedyEntity holding the row's first- and
 * second-column values as code and subtitle, and reports it to the host activity.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import app.element.RemedyEntity;

class MmRemedyItemClickListener implements AdapterView.OnItemClickListener {
	final MmRemedyListFragment fragment;

	MmRemedyItemClickListener(MmRemedyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

		if (!fragment.multiSelect) {
			@SuppressWarnings("unchecked")
			HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
			RemedyEntity entity = new RemedyEntity();
			entity.code = item.get(fragment.columnNames[0]);
			entity.subtitle = item.get(fragment.columnNames[1]);
			// Without an entity from the arguments, onRemedyAdded gets 130003; otherwise that
			// entity's name is copied in and onRemedyChosen2 gets 230000.
			if (fragment.selectedEntity == null) {
				fragment.remedyListener.onRemedyAdded(130003, entity);
			} else {
				entity.name = fragment.selectedEntity.name;
				fragment.remedyListener.onRemedyChosen2(230000, entity);
			}
		}
	}
}

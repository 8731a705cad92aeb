/*
 * Turns a tap in SubListFragment's list into a selection event whose code depends on the list's
 * type: 110005 gives 210001, 110006 gives 210002, 110009 gives 210005, 110010 gives 210006, 110011
 * gives 210007, 110012 gives 210008 and 340000 gives 410000. Each sends the row's titles[1] value
 * as the title.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SubItemClickListener implements AdapterView.OnItemClickListener {

	final SubListFragment subFragment;

	SubItemClickListener(SubListFragment fragment) {
		this.subFragment = fragment;

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		switch (subFragment.type) {

		// For 110005 and 110011 the id sent is the titles[1] value, the same as the title; the
		// other codes send titles[0].
		case 110005:
			subFragment.listener.onItemSelected(
					210001, item
							.get(subFragment.titles[1]), item
							.get(subFragment.titles[1]));

			break;

		case 110006:
			subFragment.listener.onItemSelected(
					210002,
					item.get(subFragment.titles[0]), item
							.get(subFragment.titles[1]));

			break;

		case 110009:
			subFragment.listener.onItemSelected(
					210005,
					item.get(subFragment.titles[0]), item
							.get(subFragment.titles[1]));

			break;

		case 110010:
			subFragment.listener.onItemSelected(
					210006,
					item.get(subFragment.titles[0]), item
							.get(subFragment.titles[1]));

			break;

		case 110011:
			subFragment.listener.onItemSelected(
					210007, item
							.get(subFragment.titles[1]), item
							.get(subFragment.titles[1]));

			break;

		case 110012:
			subFragment.listener.onItemSelected(
					210008,
					item.get(subFragment.titles[0]), item
							.get(subFragment.titles[1]));

			break;
		// After this call control falls into default, which does nothing more; any other type
		// sends no event.
		case 340000:
			subFragment.listener.onItemSelected(
					410000,
					item.get(subFragment.titles[0]), item
							.get(subFragment.titles[1]));
		default:

			break;
		}
	}

}

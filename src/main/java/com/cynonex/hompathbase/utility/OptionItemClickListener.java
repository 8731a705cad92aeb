/*
 * Reports the option tapped in OptionListFragment to the host. The row's code is stored as an
 * Integer, so it is turned into text and parsed back to an int; for example, the "Therapeutics"
 * row gives 110010.
 */
package com.cynonex.hompathbase.utility;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

	final OptionListFragment optionFragment;

	OptionItemClickListener(OptionListFragment fragment) {
		this.optionFragment = fragment;

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		optionFragment.optionListener.onOptionSelected(Integer.parseInt(item
				.get(optionFragment.columns[0]) + ""));


	}

}

/*
 * Forwards a tap on a row of the owner fragment's option list to the owner's selection listener,
 * passing that row's numeric id.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class OptionItemClickListener implements AdapterView.OnItemClickListener
{
	final UtilityOptionListFragment owner;

	OptionItemClickListener(UtilityOptionListFragment owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		@SuppressWarnings ("unchecked")
		HashMap<String, Object> itemData = (HashMap<String, Object>) parent.getItemAtPosition(position);
		// The id is stored under keys[0] as a boxed Integer, so joining it to an empty string and
		// parsing it turns it back into an int.
		owner.listener.onConditionSelected((Integer.parseInt("" + itemData.get(owner.keys[0]))));
	}
}

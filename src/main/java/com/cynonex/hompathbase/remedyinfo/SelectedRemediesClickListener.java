/*
 * Sends the checked rows to the activity when the selected-remedies button is pressed; outside
 * multi-select mode it sends an empty list.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class SelectedRemediesClickListener implements View.OnClickListener{
	final RemedyListFragment fragment;
	
	SelectedRemediesClickListener(RemedyListFragment fr){
		this.fragment = fr;
	}
	@Override
	public void onClick(View v) {
		ArrayList<HashMap<String, String>> checkedData = new ArrayList<HashMap<String, String>>();
		if(fragment.multiSelect){
			// Walks from the last position down, so rows arrive in reverse list order, e.g.
			// checked rows 1 and 4 give 4 then 1.
			for (int i = fragment.remedyListView.getCount() - 1; i >= 0; i--) {
		        if (fragment.remedyListView.isItemChecked(i)) {
		        	checkedData.add((HashMap<String, String>) fragment.remedyListView.getItemAtPosition(i));
		        }
		    }
		}
		fragment.selectedRemediesListener.onSelectedRemediesClick(fragment.listType, checkedData);

		
	}

}

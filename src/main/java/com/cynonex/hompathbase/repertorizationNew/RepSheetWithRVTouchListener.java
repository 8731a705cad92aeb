/*
 * On each ACTION_MOVE, removes every scroll listener from the content and left lists, then
 * reattaches leftScrollListener to the left list, so only that one stays attached.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class RepSheetWithRVTouchListener implements View.OnTouchListener {
	final RepSheetWithRV rvSheet;

	RepSheetWithRVTouchListener(RepSheetWithRV rvSheet) {
		this.rvSheet = rvSheet;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		Log.i("Action ", motionEvent.getAction() + "");

		if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			rvSheet.contentList.clearOnScrollListeners();
			rvSheet.leftList.clearOnScrollListeners();
			rvSheet.leftList.addOnScrollListener(rvSheet.leftScrollListener);
		}
		// Returning false leaves the event unconsumed, so the views still scroll normally.
		return false;
	}
}

/*
 * On a click of the books button, passes code 130001 to the remedy list fragment's tab listener,
 * which is the host activity.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

class MmBooksClickListener implements View.OnClickListener {
	final MmRemedyListFragment fragment;

	MmBooksClickListener(MmRemedyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.tabListener.onRemedyTabChosen(130001);
	}
}

/*
 * On a click of the remedy button, passes code 130005 to the book list fragment's tab listener,
 * which is the host activity.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

class MmRemedyClickListener implements View.OnClickListener {
	final MmBookListFragment fragment;

	MmRemedyClickListener(MmBookListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.tabListener.onBookTabChosen(130005);
	}
}

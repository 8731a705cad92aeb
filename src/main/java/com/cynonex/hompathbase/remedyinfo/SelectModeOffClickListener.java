/*
 * Switches the fragment back to single-select: shows the select label, hides cancel, and rebuilds
 * the list in single-choice mode with a fresh adapter.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

class SelectModeOffClickListener implements View.OnClickListener {
	final RemedyListFragment fragment;

	SelectModeOffClickListener(RemedyListFragment rf) {
		this.fragment = rf;
	}

	@Override
	public void onClick(View v) {
		fragment.cancelLabel.setVisibility(View.GONE);
		fragment.selectLabel.setVisibility(View.VISIBLE);
		fragment.setupList(false, fragment.listType);
	}
}

/*
 * Switches the fragment to multi-select: shows the cancel label, hides select, and rebuilds the
 * list with checkable rows in multiple-choice mode.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

class SelectModeOnClickListener implements View.OnClickListener {
	final RemedyListFragment fragment;

	SelectModeOnClickListener(RemedyListFragment fr) {
		this.fragment = fr;
	}

	@Override
	public void onClick(View v) {
		fragment.cancelLabel.setVisibility(View.VISIBLE);
		fragment.selectLabel.setVisibility(View.GONE);
		fragment.setupList(true, fragment.listType);
	}
}

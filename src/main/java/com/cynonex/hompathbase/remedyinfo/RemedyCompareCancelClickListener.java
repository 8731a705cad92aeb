/*
 * Leaves multi-select mode in the compare list: it shows the select label in place of cancel and
 * rebuilds the list in single-choice mode over the same rows.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

class RemedyCompareCancelClickListener implements View.OnClickListener {
	final RemedyCompareFragment fragment;

	RemedyCompareCancelClickListener(RemedyCompareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.cancelLabel.setVisibility(View.GONE);
		fragment.selectLabel.setVisibility(View.VISIBLE);
		fragment.loadList(fragment.listType, false);
	}
}

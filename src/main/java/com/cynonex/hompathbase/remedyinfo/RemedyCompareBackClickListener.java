/*
 * On a click of the remedies button, hands the compare fragment's current list type back to the
 * activity through RemedyCompareTabListener.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

class RemedyCompareBackClickListener implements View.OnClickListener {
	final RemedyCompareFragment fragment;

	RemedyCompareBackClickListener(RemedyCompareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.tabListener.onCompareTabChosen(fragment.listType);
	}
}

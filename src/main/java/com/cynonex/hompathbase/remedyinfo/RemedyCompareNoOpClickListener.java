package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

// Click handler for the compare label; does nothing
class RemedyCompareNoOpClickListener implements View.OnClickListener {
	final RemedyCompareFragment fragment;

	RemedyCompareNoOpClickListener(RemedyCompareFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Even an empty listener keeps the compare label clickable.
	 */
	@Override
	public void onClick(View v) {
	}
}

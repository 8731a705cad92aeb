/*
 * Enters multi-select mode in the compare list: it shows cancel in place of select and rebuilds
 * the list with check boxes, so the clear label can act on the checked rows.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.view.View;

class RemedyCompareSelectClickListener implements View.OnClickListener {
	final RemedyCompareFragment fragment;

	RemedyCompareSelectClickListener(RemedyCompareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.cancelLabel.setVisibility(View.VISIBLE);
		fragment.selectLabel.setVisibility(View.GONE);
		fragment.loadList(fragment.listType, true);
	}
}

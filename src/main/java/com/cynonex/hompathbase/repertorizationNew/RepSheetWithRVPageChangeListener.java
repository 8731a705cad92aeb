/*
 * Keeps the sheet's contentList pointing at the current page's RecyclerView, found by the tag
 * "VerticalScrollView" plus the pager's current index. The lookup runs on every scroll step and on
 * page selection.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

class RepSheetWithRVPageChangeListener implements ViewPager.OnPageChangeListener {
	final RepSheetWithRV rvSheet;

	RepSheetWithRVPageChangeListener(RepSheetWithRV rvSheet) {
		this.rvSheet = rvSheet;
	}

	@Override
	public void onPageScrollStateChanged(int scrollState){
		Log.i("dada",""+scrollState);
	}

	@Override
	public void onPageScrolled(int pageNumber, float positionOffset, int positionOffSetPixels){
		rvSheet.contentList = (RecyclerView) rvSheet.pager.findViewWithTag("VerticalScrollView" + rvSheet.pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int pageNumber){
		rvSheet.contentList = (RecyclerView) rvSheet.pager.findViewWithTag("VerticalScrollView" + rvSheet.pager.getCurrentItem());
		// Runs after the lookup so alignLeftScroll gets the newly selected page's list, not the
		// previous one.
		rvSheet.alignLeftScroll(rvSheet.contentList);
	}
}

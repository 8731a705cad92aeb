/*
 * When a page is selected, finds that page's scroll view by the tag "VerticalScrollView" plus the
 * current item index. It scrolls that view to the vertical offset of contentScrollView, so a new
 * page opens at the same height.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.support.v4.view.ViewPager;

import com.cynonex.hompathbase.repertorization.ObservableVerticalScrollView;

class VerticalScrollPageListener implements ViewPager.OnPageChangeListener {
    final RepSheet sheet;

    VerticalScrollPageListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offset) {

    }

    @Override
    public void onPageSelected(int pageNumber) {
        // Page 2, for example, is looked up by the tag "VerticalScrollView2".
        ObservableVerticalScrollView obsSV = (ObservableVerticalScrollView) sheet.contentPager.
                findViewWithTag("VerticalScrollView" + sheet.contentPager.getCurrentItem());
        obsSV.scrollTo(0, sheet.contentScrollView.getScrollY());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

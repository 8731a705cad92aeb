/*
 * Callback for vertical scroll changes, carrying old and new offsets plus a scroll-enabled flag.
 */
package com.cynonex.hompathbase.repertorization;

public interface VerticalScrollViewListener {
	    void onVerticalScrollChanged(ObservableVerticalScrollView scrollView,
                int x, int y, int oldx, int oldy,boolean isScrollEnabled);
	}

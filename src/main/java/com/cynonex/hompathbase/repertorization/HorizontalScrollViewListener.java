/*
 * Callback contract for receiving horizontal scroll position changes from an observable scroll
 * view.
 */
package com.cynonex.hompathbase.repertorization;

public interface HorizontalScrollViewListener {
	    void onHorizontalScrollChanged(ObservableHorizontalScrollView scrollView,
                int x, int y, int oldx, int oldy);
	}

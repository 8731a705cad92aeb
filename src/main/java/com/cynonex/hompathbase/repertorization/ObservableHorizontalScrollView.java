/*
 * A HorizontalScrollView that reports each scroll position change to at most one registered
 * listener, passing itself plus the new and previous offsets in pixels.
 */
package com.cynonex.hompathbase.repertorization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

		/**
		 * Single listener slot; null means scroll changes are not reported.
		 */
		private HorizontalScrollViewListener scrollListener = null;


		public ObservableHorizontalScrollView(Context context) {
			super(context);
		}

		public ObservableHorizontalScrollView(Context context,
				AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onScrollChanged(int x, int y, int oldX, int oldY) {    
			// Super runs first so the view's own scroll handling completes before the listener is
			// told.
			super.onScrollChanged(x, y, oldX, oldY);    
			if(scrollListener != null) {        
				scrollListener.onHorizontalScrollChanged(this, x, y, oldX, oldY);    
				}
			}

		/**
		 * Replaces any earlier listener; passing null stops notifications.
		 */
		public void setScrollViewListener(HorizontalScrollViewListener scrollViewListener) {        
			this.scrollListener = scrollViewListener;
			}

	}

/*
 * A ScrollView that forwards each scroll position change to one optional listener, with the new
 * and old offsets and an enabled flag.
 */
package com.cynonex.hompathbase.repertorization;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableVerticalScrollView extends ScrollView {

		/**
		 * Holds at most one listener; null disables reporting.
		 */
		private VerticalScrollViewListener scrollListener = null;


		public ObservableVerticalScrollView(Context context) {
			super(context);
		}
		
		public ObservableVerticalScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		public ObservableVerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		protected void onScrollChanged(int x, int y, int oldX, int oldY) {    
			super.onScrollChanged(x, y, oldX, oldY);    
			if(scrollListener != null) {        
				// The enabled flag is always passed as true from here.
				scrollListener.onVerticalScrollChanged(this, x, y, oldX, oldY,true);    
				}
			}

		/**
		 * Setting a new listener replaces the previous one.
		 */
		public void setScrollViewListener(VerticalScrollViewListener scrollViewListener) {        
			this.scrollListener = scrollViewListener;
			}

	}

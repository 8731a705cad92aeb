package com.cynonex.hompathbase.repertorizationNew;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The sheets' pager of remedy column pages (the layouts name it; the sheets use ViewPager's own
 * paging).
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Maps SwipeTouchListener gestures onto RepertoryDetails paging: a right swipe shows the previous
 * page and a left swipe shows the next one.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.content.Context;

import com.cynonex.hompathbase.bookview.SwipeTouchListener;

class NavigationCallbacks extends SwipeTouchListener
{
    final RepertoryDetails details;

    NavigationCallbacks(RepertoryDetails details, Context c)
    {
        super(c);
        this.details = details;
    }
    @Override
    public void onSwipeRight()
    {
        details.previousPage();

    }
    @Override
    public void onSwipeLeft()
    {
        details.nextPage();
    }

}

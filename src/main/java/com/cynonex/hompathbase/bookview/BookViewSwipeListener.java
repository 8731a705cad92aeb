package com.cynonex.hompathbase.bookview;

import android.content.Context;
import android.widget.Toast;

/**
 * A left swipe pages forward and a right swipe back; up and down swipes show their direction as a
 * short toast. SwipeTouchListener decides which direction fired.
 */
class BookViewSwipeListener extends SwipeTouchListener 
{
	final RepertoryBookViewFragment fragment;
	BookViewSwipeListener(RepertoryBookViewFragment fragment, Context context) 
	{
		super(context);
		this.fragment = fragment;
	}

    @Override
    public void onSwipeRight() 
    {
    	fragment.loadPreviousPage();
    }

    @Override
    public void onSwipeLeft() 
    {
    	fragment.loadNextPage();
    }

    @Override
    public void onSwipeTop() 
    {
    	 Toast.makeText(fragment.getActivity(), "top", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwipeBottom() 
    {
    	Toast.makeText(fragment.getActivity(), "bottom", Toast.LENGTH_SHORT).show();
    }
}

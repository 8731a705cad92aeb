package com.cynonex.hompathbase.bookview;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows each swipe direction as a short toast. SwipeTouchListener decides which direction fired.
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
    	Toast.makeText(fragment.d(), "right", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwipeLeft() 
    {
    	Toast.makeText(fragment.d(), "left", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwipeTop() 
    {
    	 Toast.makeText(fragment.d(), "top", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwipeBottom() 
    {
    	Toast.makeText(fragment.d(), "bottom", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Scrolls the details scroll container vertically to the given row, taking the row height from the
 * given view when it runs. For example, a height of 80 px and position 5 scroll to y = 400.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;

class ScrollRunnable implements Runnable
{
    final View view;
    final int position;

    final RepertoryDetails details;
    ScrollRunnable(RepertoryDetails details, View view, int position)
    {
        this.details = details;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run()
    {
        if(view != null)
        {
            // Before layout getHeight returns 0, so the scroll goes to the top.
            int height = view.getHeight();
            details.scrollContainer.scrollTo(0, height*position);
        }

    }
}

/*
 * Measures once how many rows of a sample view fit in the scroll container and stores the result
 * as rowsPerPage on RepertoryDetails. It then empties the measuring layout and unregisters itself.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cynonex.hompath.R;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final View view;

    final RepertoryDetails details;

    LayoutListener(RepertoryDetails details, View view)
    {
        this.details = details;
        this.view = view;
    }
    @Override
    public void onGlobalLayout()
    {
        if(!details.rowsMeasured)
        {
            Log.i("Hieght ",details.scrollContainer.getHeight()+"  "+view.getHeight());
            // Example: a 1000 px container and a 95 px row give 10.53, rounded to 11. A row height
            // of 0 gives Infinity or NaN, which the cast turns into -1 or 0, so the fallback below
            // applies.
            int rows = (int) Math.round(details.scrollContainer.getHeight()/(double)view.getHeight());

            if(rows<=2)
                rows = 10;
            if (details.getResources().getBoolean(R.bool.portrait_only))
            {
                // Portrait orientation

                details.rowsPerPage = rows;

            }
            else
            {

                // When the portrait_only flag is false, a page holds twice the measured rows.
                details.rowsPerPage = rows * 2;

            }
            // The flag and the listener removal stop later layout passes from measuring again.
            details.rowsMeasured = true;
            details.measureLayout.removeAllViews();
            details.measureLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        details.measureLayout.removeView(view);
    }
}

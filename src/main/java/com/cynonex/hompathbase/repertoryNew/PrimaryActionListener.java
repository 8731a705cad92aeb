/*
 * Moves RepertoryDetails to the next page when the attached view is clicked.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;

class PrimaryActionListener implements View.OnClickListener
{

    final RepertoryDetails details;

    PrimaryActionListener(RepertoryDetails details)
    {
        this.details = details;
    }
    @Override
    public void onClick(View v)
    {
        details.nextPage();
    }
}

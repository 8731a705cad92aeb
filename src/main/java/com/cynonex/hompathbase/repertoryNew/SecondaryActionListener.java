/*
 * Moves RepertoryDetails to the previous page when the attached view is clicked.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;

class SecondaryActionListener implements View.OnClickListener
{

    final RepertoryDetails details;

    SecondaryActionListener(RepertoryDetails details)
    {
        this.details = details;
    }
    @Override
    public void onClick(View v)
    {
        details.previousPage();
    }
}

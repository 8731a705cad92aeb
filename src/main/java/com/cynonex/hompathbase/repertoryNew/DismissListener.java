/*
 * Closes the popup window held by RepertoryDetails when the attached view is clicked.
 */
package com.cynonex.hompathbase.repertoryNew;

import android.view.View;

class DismissListener implements View.OnClickListener
{

    final RepertoryDetails details;

    DismissListener(RepertoryDetails details)
    {
        this.details = details;
    }
    @Override
    public void onClick(View v)
    {
        details.popupWindow.dismiss();
    }
}

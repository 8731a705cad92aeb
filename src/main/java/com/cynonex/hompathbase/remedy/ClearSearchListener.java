/*
 * Click listener that passes every click to the panel's resetSearch, so the panel alone decides
 * how the page search is cleared.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

/**
 * Clears the page search
 */
class ClearSearchListener implements
        View.OnClickListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    ClearSearchListener(RemedyFragment2 panel) {this.panel = panel;}

    @Override
    public void onClick(View view)
    {
        panel.resetSearch();
    }
}

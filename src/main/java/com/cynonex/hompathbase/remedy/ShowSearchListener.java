/*
 * Click listener that only makes the panel's search panel visible; searching itself starts
 * elsewhere.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

/**
 * Shows page search panel
 */
class ShowSearchListener implements
        View.OnClickListener
{

    //region Fields

    private final RemedyFragment2 panel;
    //endregion

    ShowSearchListener(RemedyFragment2 panel) {this.panel = panel;}

    @Override
    public void onClick(View view) {
        panel.searchPanel.setVisibility(View.VISIBLE);
    }
}

/*
 * Makes the host's search panel visible on click; ClearSearchClickListener hides it again.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;

class ShowSearchBarClickListener implements View.OnClickListener{
    final UtilityDataFragment host;

    ShowSearchBarClickListener(UtilityDataFragment host)
    {
        this.host=host;
    }
    @Override
    public void onClick(View v) {
        host.searchPanel.setVisibility(View.VISIBLE);
    }
}

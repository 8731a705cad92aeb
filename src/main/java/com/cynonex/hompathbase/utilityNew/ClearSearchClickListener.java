/*
 * Resets the in-page search on click: empties the search field, hides the search panel, and has
 * the web view run its script that removes all highlights.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final UtilityDataFragment host;

    ClearSearchClickListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        host.searchEdit.setText("");
        host.searchPanel.setVisibility(View.GONE);
        host.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
    }
}

/*
 * Resets the fragment's in-page search on click: it empties the search box, hides the search
 * panel, then asks the page script to remove every highlight.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    ClearSearchListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchEdit.setText("");
        fragment.searchPanel.setVisibility(View.GONE);
        fragment.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
    }
}

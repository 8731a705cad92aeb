/*
 * Ends an in-page search on the fragment: it empties the search field, hides the search panel, has
 * the page script remove every highlight and clears the match count text.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    CloseClickListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchEdit.setText("");
        fragment.searchPanel.setVisibility(View.GONE);
        fragment.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
        fragment.matchCountText.setText("");
    }
}

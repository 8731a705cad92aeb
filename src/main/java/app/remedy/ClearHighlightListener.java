/*
 * Resets the host's in-page search: it zeroes the match count, removes every highlight in the web
 * view, empties the search box and hides the search panel.
 */
package app.remedy;

import android.view.View;

class ClearHighlightListener implements View.OnClickListener {

    final RemedyFragment host;

    ClearHighlightListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {

        // With resultValue at 0, both match listeners return early until a new search sets a
        // count.
        host.resultValue = 0;

        host.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");

        host.searchInput.setText("");

        host.searchPanel.setVisibility(View.GONE);

    }
}

/*
 * Steps the fragment's search back by one highlighted match, never below the first, then updates
 * the counter text and recolours and scrolls to that match in the web view.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

/**
 * Handles clicks on the "Previous Match" button.
 */
class PreviousMatchClickListener implements View.OnClickListener {
    final RemedyFragment fragment;

    PreviousMatchClickListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public void onClick(View v) {
        // With no matches there is nothing to step through, so the page index and counter stay
        // unchanged.
        if (fragment.searchResult == 0) {
            return;
        }
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        } else {
            fragment.pageIndex = 1;
        }

        fragment.matchCountText.setText(String.format(" %d of %d Matches",
                fragment.pageIndex, fragment.searchResult));

        // Passes the current and following highlight span ids; e.g. moving from page 4 to 3 sends
        // uiWebviewHighlight_3 and uiWebviewHighlight_4, the match just left.
        fragment.webView
                .loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+"
                        + fragment.pageIndex
                        + ",'uiWebviewHighlight_'+" + (fragment.pageIndex + 1) + ")");
        fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+"
                + fragment.pageIndex + ").scrollIntoView()");
    }
}

/*
 * Moves the fragment's in-page search forward by one highlighted match, updates the "x of y
 * Matches" text, and has the page script recolor that match and scroll to it.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class NextMatchClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    NextMatchClickListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until a query is typed and the page has reported at least one match through
        // setResult.
        if (!fragment.searchEdit.getText().toString().isEmpty() && fragment.matchCount > 0) {
            // Advances one match and stops at matchCount.
            if (fragment.currentMatch < fragment.matchCount) {
                fragment.currentMatch++;
            } else {
                fragment.currentMatch = fragment.matchCount;
            }
            fragment.matchCountText.setText(String.format(" %d of %d Matches", fragment.currentMatch, fragment.matchCount));
            // Sends the new span id and the one before it. Moving from 2 to 3 of 5 sends
            // uiWebviewHighlight_3 and uiWebviewHighlight_2; at the last match the same pair is
            // sent again.
            fragment.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+"
                    + fragment.currentMatch + "," + "'uiWebviewHighlight_'+"
                    + (fragment.currentMatch - 1) + ")");
            fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+"
                    + fragment.currentMatch + ").scrollIntoView()");
        }
    }
}

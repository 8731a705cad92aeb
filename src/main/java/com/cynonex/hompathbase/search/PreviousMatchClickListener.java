/*
 * Moves the fragment's in-page search back by one highlighted match, the mirror of the next-match
 * listener, and stops at match 1.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class PreviousMatchClickListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    PreviousMatchClickListener(UtilityDataFragment detailsFragment) {
        fragment = detailsFragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.searchEdit.getText().toString().isEmpty() && fragment.matchCount > 0) {
            // Clamps at 1, so at the first match the index stays 1 and the same spans are
            // recolored again.
            if (fragment.currentMatch > 1) {
                fragment.currentMatch--;
            } else {
                fragment.currentMatch = 1;
            }
            fragment.matchCountText.setText(String.format(" %d of %d Matches", fragment.currentMatch, fragment.matchCount));
            // Sends the new span id and the one after it, so moving from 3 to 2 sends
            // uiWebviewHighlight_2 and uiWebviewHighlight_3.
            fragment.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+"
                    + fragment.currentMatch + "," + "'uiWebviewHighlight_'+"
                    + (fragment.currentMatch + 1) + ")");
            fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+"
                    + fragment.currentMatch + ").scrollIntoView()");
        }
    }
}

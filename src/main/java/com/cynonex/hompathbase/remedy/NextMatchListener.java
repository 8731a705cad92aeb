/*
 * Moves the search highlight in the owner's web view to the next hit, updates the "n of m" label,
 * then has the page recolour and scroll to that span.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

/**
 * Steps forward one match and stops at matchTotal. With no matches it does nothing.
 */
class NextMatchListener implements View.OnClickListener {
    final RemedyFragment2 owner;

    NextMatchListener(RemedyFragment2 remedyFragment2) {
        this.owner = remedyFragment2;
    }

    @Override
    public void onClick(View arg0) {
        if (this.owner.matchTotal == 0) {
            return;
        }
        if (this.owner.currentMatch < this.owner.matchTotal) {
            this.owner.currentMatch++;
        } else {
            this.owner.currentMatch = this.owner.matchTotal;
        }
        this.owner.matchCountText.setText(String.format(" %d of %d Matches", new Object[]{Integer.valueOf(this.owner.currentMatch), Integer.valueOf(this.owner.matchTotal)}));
        // The page gets the current span id and the one before it. For example, going from 2 to 3
        // passes uiWebviewHighlight_3 and uiWebviewHighlight_2. At the last hit, currentMatch
        // stays at matchTotal, so the same pair is sent again.
        this.owner.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + this.owner.currentMatch + ",'uiWebviewHighlight_'+" + (this.owner.currentMatch - 1) + ")");
        this.owner.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + this.owner.currentMatch + ").scrollIntoView()");
    }
}

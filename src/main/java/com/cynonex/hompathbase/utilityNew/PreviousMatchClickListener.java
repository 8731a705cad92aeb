/*
 * Steps back to the previous search highlight on click, updating the counter, recolouring spans
 * and scrolling, as the next-match listener does in reverse.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;

class PreviousMatchClickListener implements View.OnClickListener {
    final UtilityDataFragment host;

    PreviousMatchClickListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        if (host.resultCode <= 0) return;
        // Stops at the first match: index 1 stays 1, and the recolour call passes span 2 as the
        // previous one.
        if (host.matchIndex > 1)
            host.matchIndex-=1;
        else
            host.matchIndex=1;
        host.matchCountText.setText(String.format(" %d of %d Matches", host.matchIndex, host.resultCode));
        host.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + host.matchIndex + ",'uiWebviewHighlight_'+" + (host.matchIndex + 1) + ")");
        host.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + host.matchIndex + ").scrollIntoView()");
    }
}

/*
 * Steps to the next search highlight on click: updates the counter label, recolours the current
 * span against the previous one through page JavaScript, and scrolls it into view. Nothing happens
 * without matches.
 */
package com.cynonex.hompathbase.utilityNew;

import android.view.View;

class NextMatchClickListener implements View.OnClickListener {
    final UtilityDataFragment host;

    NextMatchClickListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public void onClick(View v) {
        if (host.resultCode <= 0) return;
        // Stops at the last match: with 5 results, index 5 stays 5 and span 5 is highlighted
        // again.
        if (host.matchIndex < host.resultCode)
            host.matchIndex+=1;
        else
            host.matchIndex=host.resultCode;
        host.matchCountText.setText(String.format(" %d of %d Matches", host.matchIndex, host.resultCode));
        host.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + host.matchIndex + ",'uiWebviewHighlight_'+" + (host.matchIndex - 1) + ")");
        host.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + host.matchIndex + ").scrollIntoView()");
    }

}

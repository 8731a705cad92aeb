/*
 * Moves the in-page search to the previous highlighted match. It mirrors the next-match listener
 * but passes the following span as the one to recolour.
 */
package app.remedy;

import android.view.View;

class PrevMatchListener implements View.OnClickListener {

    final RemedyFragment host;

    PrevMatchListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {

        // Does nothing until a search has produced at least one match.
        if (host.resultValue == 0) return;

        // Clamps at the first match, so index 1 stays 1 instead of wrapping to the last.
        host.initialIndex = host.initialIndex > 1 ? (host.initialIndex - 1) : 1;

        host.matchCountView.setText(String.format(" %d of %d Matches", host.initialIndex, host.resultValue));

        host.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + host.initialIndex + ",'uiWebviewHighlight_'+" + (host.initialIndex + 1) + ")");
        host.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + host.initialIndex + ").scrollIntoView()");

    }
}

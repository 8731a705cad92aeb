/*
 * Moves the in-page search to the next highlighted match. It advances initialIndex, updates the
 * label, recolours the current span against the one before it and scrolls it into view.
 */
package app.remedy;

import android.view.View;

class NextMatchListener implements View.OnClickListener {

    final RemedyFragment host;

    NextMatchListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public void onClick(View view) {

        if (host.resultValue == 0) return;

        // Stops at the last match rather than wrapping, so with 5 matches an index of 5 stays 5.
        host.initialIndex = host.initialIndex < host.resultValue ? host.initialIndex + 1 : host.resultValue;

        host.matchCountView.setText(String.format(" %d of %d Matches", host.initialIndex, host.resultValue));

        // Span ids are joined in JavaScript, so index 3 targets uiWebviewHighlight_3 and passes
        // uiWebviewHighlight_2 as the previous span.
        host.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + host.initialIndex + ",'uiWebviewHighlight_'+" + (host.initialIndex - 1) + ")");
        host.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + host.initialIndex + ").scrollIntoView()");

    }
}

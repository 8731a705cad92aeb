/*
 * Steps the in-page search forward one match: it advances pageIndex, relabels the count, recolours
 * the current highlight against the previous one and scrolls it into view.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class NextMatchListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    NextMatchListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no matches there is nothing to step through, so pageIndex and the page are left as
        // they are.
        if (fragment.result <= 0) return;

        // pageIndex stops at result: with 5 matches, 4 becomes 5 and 5 stays 5.
        fragment.pageIndex = (fragment.pageIndex < fragment.result ? fragment.pageIndex + 1 : fragment.result);

        fragment.matchesView.setText(String.format(" %d of %d Matches", fragment.pageIndex, fragment.result));

        // With pageIndex 3, span uiWebviewHighlight_3 is passed as current and
        // uiWebviewHighlight_2 as previous.
        fragment.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + (fragment.pageIndex) + ",'uiWebviewHighlight_'+" + (fragment.pageIndex - 1) + ")");
        fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + fragment.pageIndex + ").scrollIntoView()");
    }
}

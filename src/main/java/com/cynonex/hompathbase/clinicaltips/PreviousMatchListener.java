/*
 * Steps the in-page search back one match, then relabels the count, recolours the current
 * highlight against the next one and scrolls to it.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;

class PreviousMatchListener implements View.OnClickListener {
    final UtilityDataFragment fragment;

    PreviousMatchListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.result <= 0) return;
        // From 3 this goes to 2; at 1 it stays at 1, so the first match is the lower bound, and 1
        // passes span 2 as the next one.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        } else {
            fragment.pageIndex = 1;
        }

        fragment.matchesView.setText(String.format(" %d of %d Matches", fragment.pageIndex, fragment.result));

        fragment.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + (fragment.pageIndex) + ",'uiWebviewHighlight_'+" + (fragment.pageIndex + 1) + ")");
        fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + fragment.pageIndex + ").scrollIntoView()");
    }
}

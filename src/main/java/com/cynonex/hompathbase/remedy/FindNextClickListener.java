/*
 * Moves the in-page search to the next match in the fragment's WebView and updates the "n of m
 * Matches" label. It uses the fragment's searchResult (number of matches) and pageIndex (current
 * match).
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class FindNextClickListener implements View.OnClickListener {
    private final RemedyFragment detailActivity;

    FindNextClickListener(final RemedyFragment detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        // With zero matches there is nothing to step to, so the label and page stay unchanged.
        if (this.detailActivity.searchResult == 0) return;

        // The index stops at the last match rather than wrapping: with 3 matches, index 2 becomes
        // 3 and index 3 stays 3.
        if (this.detailActivity.pageIndex < this.detailActivity.searchResult)
            this.detailActivity.pageIndex++;
        else
            this.detailActivity.pageIndex = this.detailActivity.searchResult;
        this.detailActivity.matchCountText.setText(String.format(" %d of %d Matches", this.detailActivity.pageIndex, this.detailActivity.searchResult));
        // Passes the current span id and the previous one (index minus one) to the page script
        // that moves the highlight colour.
        this.detailActivity.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + this.detailActivity.pageIndex + ",'uiWebviewHighlight_'+" + (this.detailActivity.pageIndex - 1) + ")");
        this.detailActivity.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + this.detailActivity.pageIndex + ").scrollIntoView()");
    }
}

/*
 * After each page load in the WebView, puts the fragment's param1 into its search box and
 * highlights those words. Every "|" is turned into a space and the ends are trimmed, so
 * "fever|cold" becomes "fever cold".
 */
package com.cynonex.hompathbase.search;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
    final UtilityDataFragment resultFragment;

    PageLoadClient(UtilityDataFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.resultFragment.searchEdit.setText(this.resultFragment.param1.replaceAll("\\|", " ").trim());
        this.resultFragment.highlightWords(this.resultFragment.param1.replaceAll("\\|", " ").trim());
    }
}

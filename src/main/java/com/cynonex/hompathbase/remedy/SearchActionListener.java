/*
 * Runs an in-page search when the user presses the search action on the owner's input. It hides
 * the keyboard, clears old highlights and has the page highlight every occurrence. It then asks
 * the page to report the count back through MyHandler.setResult and selects the first hit. The
 * JavaScript calls run in the order they are queued, so highlighting happens before the count is
 * read.
 */
package com.cynonex.hompathbase.remedy;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {
    final RemedyFragment2 owner;

    SearchActionListener(RemedyFragment2 remedyFragment2) {
        this.owner = remedyFragment2;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (this.owner.searchInput.getText().toString().isEmpty()) {
            return false;
        }
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH; empty text or any other action returns
        // false, so default handling continues.
        if (actionId != 3) {
            return false;
        }
        ((InputMethodManager) this.owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.owner.searchInput.getWindowToken(), 0);
        this.owner.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
        // Escape the query so it stays inside the JavaScript string literal
        String query = this.owner.searchInput.getText().toString().replace("\\", "\\\\").replace("'", "\\'");
        this.owner.webView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString('" + query + "')");
        // The count arrives later through setResult, which sets matchTotal; currentMatch is set
        // here without waiting for it.
        this.owner.webView.loadUrl("javascript:MyHandler.setResult(uiWebview_SearchResultCount);");
        this.owner.currentMatch = 1;
        // For the first hit, the second id passed is uiWebviewHighlight_0.
        this.owner.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + this.owner.currentMatch + ",'uiWebviewHighlight_'+" + (this.owner.currentMatch - 1) + ")");
        this.owner.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + this.owner.currentMatch + ").scrollIntoView()");

        return true;
    }
}

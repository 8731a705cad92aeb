/*
 * Runs a text search in the fragment's web view when the keyboard's search action is pressed with
 * a non-empty query. It hides the keyboard, clears old highlights, highlights every occurrence,
 * has the page report the count through MyHandler.setResult, then marks and scrolls to the first
 * match. Other actions and an empty box fall through to default handling.
 */
package com.cynonex.hompathbase.remedy;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final RemedyFragment fragment;

    SearchEditorActionListener(RemedyFragment rf_) {
        fragment = rf_;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An empty box returns false before the action is checked, so the editor handles it as
        // usual.
        if (fragment.searchEdit.getText().toString().isEmpty()) {
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Hide the soft keyboard.
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(),
                    0);
            // Escape the query so it stays inside the JavaScript string literal.
            String query = fragment.searchEdit.getText().toString()
                    .replace("\\", "\\\\").replace("'", "\\'");

            // The escaping above doubles backslashes before quotes get theirs, e.g. it's becomes
            // it\'s; old highlights are removed before the new ones are drawn and counted.
            fragment.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
            fragment.webView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString('"
                    + query + "')");
            fragment.webView.loadUrl("javascript:MyHandler.setResult(uiWebview_SearchResultCount);");
            // Starts at the first match, so the previous-id argument below is 0.
            fragment.pageIndex = 1;

            fragment.webView
                    .loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+"
                            + fragment.pageIndex + ",'uiWebviewHighlight_'+" + (fragment.pageIndex - 1) + ")");
            fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+"
                    + fragment.pageIndex + ").scrollIntoView()");

            return true;
        }
        return false;
    }
}

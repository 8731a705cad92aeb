/*
 * Runs an in-page search when the keyboard's search action fires: hides the keyboard, clears old
 * highlights, highlights every occurrence of the typed term, asks the page to report its match
 * count, and makes the first match current.
 */
package com.cynonex.hompathbase.utilityNew;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final UtilityDataFragment host;


    SearchEditorActionListener(UtilityDataFragment host) {
        this.host=host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty text returns false, so the action is not consumed and nothing is searched.
        if (host.searchEdit.getText().toString().isEmpty()) return false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(host.searchEdit.getWindowToken(), 0);
            host.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
            // Escape the term so it stays inside the JavaScript string literal
            String searchTerm = host.searchEdit.getText().toString().replace("\\", "\\\\").replace("'", "\\'");
            host.webView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString('" + searchTerm + "')");
            host.webView.loadUrl("javascript:MyHandler.setResult(uiWebview_SearchResultCount);");

            // Restarting at 1 makes the first highlight current; the previous span id passed is
            // then 0.
            host.matchIndex = 1;
            host.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + host.matchIndex + ",'uiWebviewHighlight_'+" + (host.matchIndex - 1) + ")");
            host.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + host.matchIndex + ").scrollIntoView()");
            return true;
        }
        // Other editor actions are not consumed.
        return false;
    }
}

/*
 * Runs the in-page search when the keyboard's search action fires on a non-empty query. It hides
 * the keyboard, highlights every occurrence through the page script and asks the page to report
 * the count back through MyHandler.setResult. It then marks the first match and scrolls to it.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final UtilityDataFragment fragment;

    SearchEditorActionListener(UtilityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An empty box is ignored and the event is left for default handling; actions other than
        // search are not consumed either.
        if (fragment.searchEdit.getText().toString().isEmpty()) {
            return false;
        } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(), 0);
            // escape the query so it stays a single JavaScript string literal
            String query = fragment.searchEdit.getText().toString().replace("\\", "\\\\").replace("'", "\\'");
            fragment.webView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString('" + query + "')");
            fragment.webView.loadUrl("javascript:MyHandler.setResult(uiWebview_SearchResultCount);");
            // Each new search restarts at match 1, so span 0 is passed as the previous one below.
            fragment.pageIndex = 1;
            fragment.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + (fragment.pageIndex) + ",'uiWebviewHighlight_'+" + (fragment.pageIndex - 1) + ")");
            fragment.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + fragment.pageIndex + ").scrollIntoView()");
            return true;
        }
        return false;
    }
}

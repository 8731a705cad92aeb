/*
 * Runs an in-page search when the keyboard's search action fires. It hides the keyboard, clears
 * old highlights, highlights each occurrence of the typed text, sends the count through
 * MyHandler.setResult and selects the first match. The script calls are issued in that order:
 * clearing, then highlighting, then reading uiWebview_SearchResultCount.
 */
package app.remedy;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final RemedyFragment host;

    SearchEditorActionListener(RemedyFragment remedyFragment) {
        host = remedyFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // An empty search box returns false for any action, so the event is not consumed.
        if (host.searchInput.getText().toString().isEmpty()) return false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            InputMethodManager imm = (InputMethodManager) host.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(host.searchInput.getWindowToken(), 0);
            host.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
            // Escape the text so it stays inside the JavaScript string literal
            String searchText = host.searchInput.getText().toString().replace("\\", "\\\\").replace("'", "\\'");
            host.webView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString('" + searchText + "')");

            // The count reaches the app only through this bridge call; nothing here writes
            // resultValue.
            host.webView.loadUrl("javascript:MyHandler.setResult(uiWebview_SearchResultCount);");

            // Selection starts at match 1, with index 0 passed as the previous span.
            host.initialIndex = 1;
            host.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + host.initialIndex + ",'uiWebviewHighlight_'+" + (host.initialIndex - 1) + ")");
            host.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + host.initialIndex + ").scrollIntoView()");
            return true;
        }
        return false;
    }
}

/*
 * Resets the journal page's in-text search when clicked: zeroes the fragment's match count, asks
 * the WebView page to remove all highlights, empties the search field and hides the search panel.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
        final JournalsDataFragment fragment;

        ClearSearchClickListener(final JournalsDataFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.matchCount = 0;
            fragment.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
            fragment.searchEdit.setText("");
            fragment.searchPanel.setVisibility(View.GONE);
        }
    }

/*
 * Passes a tapped search-result row to the adapter's result listener, with the adapter's param. It
 * reads the record map that getView stored as the tag of the row's book-name view.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

import java.util.HashMap;

class ResultClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;

    ResultClickListener(SearchResultAdapter searchResultAdapter) {
        adapter = searchResultAdapter;
    }

    @Override
    public void onClick(View view) {
        adapter.resultListener.onResultClick((HashMap<String, String>) ((SearchResultAdapter.ViewHolder) view.getTag()).bookNameView.getTag(), adapter.param);
    }
}

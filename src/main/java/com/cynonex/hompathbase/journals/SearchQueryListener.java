package com.cynonex.hompathbase.journals;

import android.widget.SearchView;

/**
 * Runs the journal search for the text submitted in the action bar's search field.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {
    final JournalsSearchResultFragment fragment;

    SearchQueryListener(JournalsSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.startSearch(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}

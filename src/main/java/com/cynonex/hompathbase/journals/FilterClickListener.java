package com.cynonex.hompathbase.journals;

import android.view.View;

/**
 * Opens the journal filter under its label once a search has filled filterItems.
 */
class FilterClickListener implements View.OnClickListener {
    final JournalsSearchResultFragment fragment;

    FilterClickListener(JournalsSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.filterItems != null) {
            fragment.showFilterPopup(v, "Journals");
        }
    }
}

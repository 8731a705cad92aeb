/*
 * On click, opens the fragment's section filter popup anchored at its filter button, but only
 * after a search has filled a non-empty filter list.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class FilterClearClickListener implements View.OnClickListener {
    final SearchFilterListFragment fragment;


    FilterClearClickListener(SearchFilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.filterItems!= null && !fragment.filterItems.isEmpty()) {
            this.fragment.showFilterPopup(this.fragment.filterButton, "");
        }

    }
}

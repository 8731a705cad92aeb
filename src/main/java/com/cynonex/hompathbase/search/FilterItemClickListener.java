/*
 * Reacts to a row picked in the popup built by SearchFilterListFragment.showFilterPopup. It closes
 * the popup, takes the chosen row's map and filters the current result adapter by that row's "id".
 * It then scrolls the result list back to the top.
 */
package com.cynonex.hompathbase.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.HashMap;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFilterListFragment fragment;
    final PopupWindow popup;
    final ListView listView;

    FilterItemClickListener(SearchFilterListFragment fragment, PopupWindow popup, ListView listView) {
        this.fragment = fragment;
        this.popup = popup;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.popup.dismiss();
        HashMap item = (HashMap)this.listView.getItemAtPosition(position);
        // Nothing is filtered while no search has produced a result adapter.
        if (this.fragment.resultAdapter != null) {
            // The "All" row, whose id SearchTask sets to "-1", clears the filter by passing an
            // empty string; any other row filters by its section id.
            if (item.get("id") == "-1") {
                this.fragment.resultAdapter.getResultFilter().filter("");
            } else {
                this.fragment.resultAdapter.getResultFilter().filter((CharSequence)item.get("id"));
            }

            if (this.fragment.filterList != null) {
                this.fragment.filterList.smoothScrollToPosition(0);
            }

        }
    }
}

/*
 * Applies a choice from the journal filter popup by setting the fragment's filter label and
 * passing the chosen journal's id to the result adapter's filter.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.HashMap;

/**
 * Narrows the hits to the chosen journal ("All", id -1, shows every hit) and names it on the label.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final JournalsSearchResultFragment fragment;
    final PopupWindow popup;
    final ListView listView;

    FilterItemClickListener(JournalsSearchResultFragment fragment, PopupWindow popup, ListView listView) {
        this.fragment = fragment;
        this.popup = popup;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the popup before filtering, so the list is visible again as it changes.
        popup.dismiss();
        // Rows of the filter list are maps holding at least "Title" (the label) and "id".
        HashMap<String, String> item = (HashMap<String, String>) listView.getItemAtPosition(position);
        fragment.filterTextView.setText(item.get("Title"));
        // Before a search there is no result adapter; the label still changes, but there is
        // nothing to filter.
        if (fragment.resultAdapter != null) {
            // The "All" row (id "-1") becomes an empty constraint; any other row filters on its
            // id.
            fragment.resultAdapter.getFilter().filter("-1".equals(item.get("id")) ? "" : item.get("id"));
        }
    }
}

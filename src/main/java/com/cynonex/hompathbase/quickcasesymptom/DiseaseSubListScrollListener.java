/*
 * Keeps the fragment's sticky header text in step with the first visible row of its list as the
 * user scrolls.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.widget.AbsListView;

import java.util.HashMap;

class DiseaseSubListScrollListener implements AbsListView.OnScrollListener {

    final DiseaseSubListFragment fragment;

    DiseaseSubListScrollListener(DiseaseSubListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Indexes visibleItems by firstVisibleItem, so that list must match the order the list
        // view shows. A header row (its "header" is "true") shows its own "conditionName"; any
        // other row shows its "header" value.
        if(fragment.visibleItems != null && fragment.visibleItems.size() > 0) {
            HashMap<String, String> foo = (HashMap<String, String>) fragment.visibleItems.get(firstVisibleItem);
            if(foo.get("header") != null && foo.get("header").equalsIgnoreCase("true")) {
                fragment.stickyHeader.setText(foo.get("conditionName"));
            } else {
                fragment.stickyHeader.setText(foo.get("header"));
            }
        }
    }
}

/*
 * Reports a new item count for the therapeutics main list by scrolling that list back to its first
 * row and rewriting the shared count label as "Count : " plus the size.
 */
package com.cynonex.hompathbase.utility;

import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

class CountUpdateListener implements FilterableListAdapter.ItemCountListener {
    private final TherapeuticsFragment parent;

    CountUpdateListener(TherapeuticsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onDataSizeChanged(int size) {
        if (parent.listView != null) {
            parent.listView.smoothScrollToPosition(0);
        }
        parent.countView.setText("Count : " + size);
    }
}

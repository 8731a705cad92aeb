/*
 * Receives the adapter's item count after each filter change and writes it to the fragment's label
 * in the same "Count : n" form that loadConditions uses.
 */
package com.cynonex.hompathbase.clinicaltips;

import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

class CountUpdateListener implements FilterableListAdapter.ItemCountListener {
    final ConditionListFragment fragment;

    CountUpdateListener(ConditionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataSizeChanged(int size) {
        fragment.countView.setText("Count : " + size);
    }
}

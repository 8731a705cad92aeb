/*
 * Keeps a dialog's title showing how many rows pass the current filter: the adapter reports each
 * new size, and the title is rewritten as the title text followed by the count in parentheses.
 */
package com.cynonex.hompathbase.utility;

import android.widget.TextView;

import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

class DialogCountCallback implements FilterableListAdapter.ItemCountListener {

    final PiListFragment piFragment;
    final TextView countView;
    final String title;

    DialogCountCallback(PiListFragment fragment, TextView countView,
            String title) {
        this.piFragment = fragment;
        this.countView = countView;
        this.title = title;

    }

    @Override
    public void onDataSizeChanged(int size) {
        // For the title "Organs" and 12 matching rows this shows "Organs (12)".
        countView.setText(String.format("%s (%d)", title, size));

    }

}

/*
 * Keeps a dialog's title label in step with how many entries its adapter shows, rewriting it as
 * the fixed title followed by the count in parentheses each time the adapter reports a new size.
 */
package com.cynonex.hompathbase.utility;

import android.widget.TextView;

import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

class CountLabelListener implements FilterableListAdapter.ItemCountListener {

    private final TextView label;
    private final String title;
    private final TherapeuticsFragment parent;

    CountLabelListener(TherapeuticsFragment parent, TextView label, String title) {
        this.parent = parent;
        this.label = label;
        this.title = title;
    }

    @Override
    public void onDataSizeChanged(int size) {
        label.setText(String.format("%s (%d)", title, size));
    }
}

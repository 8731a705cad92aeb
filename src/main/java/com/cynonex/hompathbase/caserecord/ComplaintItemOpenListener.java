/*
 * Opens the tapped history row in the form for editing while the list is in delete mode, and does
 * the same as the read-only row listener.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ComplaintItemOpenListener implements AdapterView.OnItemClickListener {

    final ComplaintsListFragment complaintsFragment;

    ComplaintItemOpenListener(ComplaintsListFragment complaintsListFragment) {
        this.complaintsFragment = complaintsListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row map carries the id key, and a non-empty id makes the form update that entry
        // instead of inserting a new one.
        HashMap <String,String> selection= (HashMap<String, String>) complaintsFragment.listView.getItemAtPosition(position);
        complaintsFragment.showHistory(selection);
    }
}

/*
 * Opens the tapped history row in the form for editing; this listener is attached to the list in
 * read-only mode.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ComplaintItemClickListener implements AdapterView.OnItemClickListener {

    final ComplaintsListFragment complaintsFragment;

    ComplaintItemClickListener(ComplaintsListFragment complaintsListFragment) {
        this.complaintsFragment = complaintsListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row is the HashMap fetched from the data store, so its keys such as id and
        // complaint reach HistoryFormFragment.newInstance unchanged.
        HashMap <String,String> selection= (HashMap<String, String>) complaintsFragment.listView.getItemAtPosition(position);
        complaintsFragment.showHistory(selection);
    }
}

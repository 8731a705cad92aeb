/*
 * Opens an empty history form for a new entry when the add button is pressed, by asking the list
 * fragment to show history with no existing record.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

import java.util.HashMap;

class AddHistoryClickListener implements View.OnClickListener {

    final ComplaintsListFragment complaintsFragment;

    AddHistoryClickListener(ComplaintsListFragment complaintsListFragment) {
        this.complaintsFragment = complaintsListFragment;
    }

    @Override
    public void onClick(View v) {complaintsFragment.showHistory((HashMap<String,String>)null);
    }
}

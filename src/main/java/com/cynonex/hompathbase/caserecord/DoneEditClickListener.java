/*
 * Leaves delete mode when the done button is pressed by reloading the list read-only, which also
 * swaps the done and edit buttons back.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class DoneEditClickListener implements View.OnClickListener {

    final ComplaintsListFragment complaintsFragment;

    DoneEditClickListener(ComplaintsListFragment complaintsListFragment) {
        this.complaintsFragment = complaintsListFragment;
    }

    @Override
    public void onClick(View v) {
        complaintsFragment.loadReadOnlyList();
    }
}

/*
 * Enters delete mode when the edit button is pressed: the list reloads with delete controls, and
 * the done button takes the edit button's place.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {

    final ComplaintsListFragment complaintsFragment;

    EditModeClickListener(ComplaintsListFragment complaintsListFragment) {
        this.complaintsFragment = complaintsListFragment;
    }

    @Override
    public void onClick(View v) {
        complaintsFragment.loadDeletableList();
    }
}

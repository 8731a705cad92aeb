/*
 * Holds a ComplaintsFragment and calls its showEditComplaints on every click of the view it is
 * attached to.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class GeneralLoadListener implements View.OnClickListener {

    final ComplaintsFragment fragment;

    GeneralLoadListener(ComplaintsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showEditComplaints();
    }
}

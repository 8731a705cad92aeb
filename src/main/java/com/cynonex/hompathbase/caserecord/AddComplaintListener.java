/*
 * Click handler that calls showComplaintsList on the ComplaintsFragment it was built with, holding
 * that fragment for its whole lifetime.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class AddComplaintListener implements View.OnClickListener {
    final ComplaintsFragment listFragment;
    AddComplaintListener(ComplaintsFragment frag) {
        listFragment = frag;
    }

    @Override
    public void onClick(View view) {
        listFragment.showComplaintsList();
    }
}

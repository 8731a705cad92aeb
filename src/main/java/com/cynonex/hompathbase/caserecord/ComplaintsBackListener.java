/*
 * Back-button handler that asks the NewComplaintFragment it holds to replace itself with the
 * complaints list through showComplaintsList.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ComplaintsBackListener implements View.OnClickListener{

    final NewComplaintFragment fragment;
    ComplaintsBackListener(NewComplaintFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        fragment.showComplaintsList();
    }
}

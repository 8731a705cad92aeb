/*
 * Click handler that calls showDetail with null instead of a row map, unlike ItemClickListener,
 * which passes the tapped row.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final ComplaintsFragment listFragment;
    ResetClickListener(ComplaintsFragment frag) {
        listFragment = frag;
    }

    @Override
    public void onClick(View view) {

        listFragment.showDetail(null);
    }
}

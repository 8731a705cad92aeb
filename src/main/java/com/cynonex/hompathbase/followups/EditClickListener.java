/*
 * Enters delete mode: reloads the visit list through its delete-mode adapter, with no visit opened
 * automatically, then hides the Edit button and shows Done.
 */
package com.cynonex.hompathbase.followups;

import android.view.View;
import android.widget.TextView;

class EditClickListener implements View.OnClickListener {

    final FollowupList list;
    final TextView doneView;
    final TextView editView;

    EditClickListener(FollowupList list, TextView doneView, TextView editView) {
        this.list = list;
        this.doneView = doneView;
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {

        list.loadVisits(true, "");

        doneView.setVisibility(View.VISIBLE);
        editView.setVisibility(View.GONE);
    }
}

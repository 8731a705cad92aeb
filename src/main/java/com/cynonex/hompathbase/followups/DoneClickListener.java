/*
 * Leaves delete mode: reloads the visit list with its normal selectable adapter, which opens the
 * first visit when portrait_only is off, then swaps the Done button for Edit.
 */
package com.cynonex.hompathbase.followups;

import android.view.View;
import android.widget.TextView;

class DoneClickListener implements View.OnClickListener {

    final FollowupList list;
    final TextView doneView;
    final TextView editView;

    DoneClickListener(FollowupList list, TextView doneView, TextView editView) {
        this.list = list;
        this.doneView = doneView;
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {

        list.loadVisits(false, "");

        doneView.setVisibility(View.GONE);
        editView.setVisibility(View.VISIBLE);
    }
}

/*
 * Forwards a picked visit to the host activity. The adapter item is the visit's map, and its id
 * and visitDate go to onVisitSelected.
 */
package com.cynonex.hompathbase.followups;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FollowupItemClickListener implements AdapterView.OnItemClickListener {

    final FollowupList list;

    FollowupItemClickListener(FollowupList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        HashMap<String, String> visitRecord = (HashMap<String, String>) parent.getItemAtPosition(position);
        // performItemClick in FollowupList.loadVisits also lands here.
        list.listener.onVisitSelected(visitRecord.get("id"), visitRecord.get("visitDate"));
    }
}

/*
 * Forwards a tap on a condition row to the host activity: the row is one of the HashMaps the
 * adapter was built from, and its "id" value goes to onRemedySelected, which opens the matching
 * detail.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ConditionItemClickListener implements AdapterView.OnItemClickListener {
    final ConditionListFragment fragment;

    ConditionItemClickListener(ConditionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> item = (HashMap<String, String>) parent.getItemAtPosition(position);
        fragment.listener.onRemedySelected(item.get("id"));
    }
}

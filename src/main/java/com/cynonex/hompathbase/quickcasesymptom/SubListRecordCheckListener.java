/*
 * Applies or removes the tapped sub-list row's remedy, keyed by its "id", through the fragment's
 * followUps, and sets the row's "isRecorded" flag to match the checkbox, which has already toggled
 * when onClick runs.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.view.View;

import java.util.HashMap;

class SubListRecordCheckListener implements View.OnClickListener {
    final DiseaseSubListFragment.SymptomAdapter owner;
    final DiseaseSubListFragment.SymptomAdapter.ItemHolder holder;

    SubListRecordCheckListener(DiseaseSubListFragment.SymptomAdapter owner, DiseaseSubListFragment.SymptomAdapter.ItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HashMap<String,String> item = (HashMap<String,String>)holder.checkBox.getTag();
        if (holder.checkBox.isChecked()) {
            item.put("isRecorded", "1");
            owner.getFragment().followUps.applyRemedy(item.get("id"), true);
        } else {
            item.put("isRecorded", "0");
            owner.getFragment().followUps.removeRemedies(item.get("id"), true);
        }
        // Every tap, checked or unchecked, ends by passing the row to the listener.
        owner.listener.onMapClick(item);
    }
}

/*
 * Handles taps on a sub-condition row's checkbox by storing or removing that condition in the
 * follow-up store to match the new state, then passing the row to the adapter's listener.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.view.View;

import java.util.HashMap;

class SymptomCheckClickListener implements View.OnClickListener {
    final DiseaseSubListFragment.SubConditionAdapter adapter;
    final DiseaseSubListFragment.SubConditionAdapter.SubConditionViewHolder holder;

    SymptomCheckClickListener(DiseaseSubListFragment.SubConditionAdapter adapter, DiseaseSubListFragment.SubConditionAdapter.SubConditionViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> item = (HashMap<String, String>) holder.checkBox.getTag();
        // The checkbox has already toggled when this runs, so isChecked gives the new state.
        if(holder.checkBox.isChecked()){
            item.put("isRecorded", "1");
            adapter.getFragment().followUpStore.applyRemedy(item.get("conditionId"), false);
        } else {
            item.put("isRecorded", "0");
            adapter.getFragment().followUpStore.removeRemedies(item.get("conditionId"), false);
        }
        adapter.listener.onMapClick(item);
    }
}

/*
 * Handles taps on a sub-condition row's label by reading the row's map from the label's tag, which
 * getView sets on each bind, and passing it unchanged to the adapter's listener.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.view.View;

import java.util.HashMap;

class SymptomTextClickListener implements View.OnClickListener {
    final DiseaseSubListFragment.SubConditionAdapter adapter;
    final DiseaseSubListFragment.SubConditionAdapter.SubConditionViewHolder holder;

    SymptomTextClickListener(DiseaseSubListFragment.SubConditionAdapter adapter, DiseaseSubListFragment.SubConditionAdapter.SubConditionViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> item = (HashMap<String, String>) holder.label.getTag();
        adapter.listener.onMapClick(item);
    }
}

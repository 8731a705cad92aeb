/*
 * Opens the detail screen for the rubric whose label was tapped, reading the row map from the
 * label's tag and handing it to the adapter's listener, which is the rubrics fragment.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.view.View;

import java.util.HashMap;

class RubricDetailClickListener implements View.OnClickListener {
    final DiseaseRubricsListFragment.RubricsAdapter adapter;
    final DiseaseRubricsListFragment.RubricsAdapter.RubricViewHolder holder;

    RubricDetailClickListener(DiseaseRubricsListFragment.RubricsAdapter adapter,
                              DiseaseRubricsListFragment.RubricsAdapter.RubricViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public void onClick(View view) {
        HashMap<String,String> item = (HashMap<String,String>)holder.label.getTag();
        adapter.listener.onMapClick(item);
    }
}

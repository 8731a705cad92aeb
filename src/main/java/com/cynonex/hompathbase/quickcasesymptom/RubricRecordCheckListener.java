/*
 * Records or unrecords one rubric when its checkbox is tapped, then refreshes the fragment's
 * buttons. The tag holds the row map currently bound, and the checked state read here is already
 * the toggled state.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.view.View;

import java.util.HashMap;

class RubricRecordCheckListener implements View.OnClickListener {
    final DiseaseRubricsListFragment.RubricsAdapter adapter;
    final DiseaseRubricsListFragment.RubricsAdapter.RubricViewHolder holder;

    RubricRecordCheckListener(DiseaseRubricsListFragment.RubricsAdapter adapter,
        DiseaseRubricsListFragment.RubricsAdapter.RubricViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HashMap<String,String> item = (HashMap<String,String>)holder.checkBox.getTag();
        if (holder.checkBox.isChecked()) {
            item.put("isRecorded", "1");
            // Only rubrics the store lacks are saved and named, so recordedNames gets no duplicate
            // and stays in step with the size checks in updateButtons.
            if(!(adapter.getFragment()).recordDb.isSymptomAdded(item.get("text"))){
                item.put("remedy", adapter.getFragment().dbHelper.queryDetail(item.get("lineNumber")));
                adapter.getFragment().recordDb.saveRemedy(item);
                (adapter.getFragment()).recordedNames.add(item.get("text"));
            }
        } else {
            // Unchecking deletes without a store check and removes one matching name.
            item.put("isRecorded", "0");
             adapter.getFragment().recordDb.deleteRemedy(item);
            (adapter.getFragment()).recordedNames.remove(item.get("text"));
        }
        (adapter.getFragment()).updateButtons();
    }
}

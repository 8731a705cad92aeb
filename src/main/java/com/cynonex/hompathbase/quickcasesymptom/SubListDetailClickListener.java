/*
 * Forwards a tap on a sub-list row's name to the adapter's listener through onMapClick, taking the
 * row map from the name view's tag so the row currently bound is used.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.view.View;

import java.util.HashMap;

class SubListDetailClickListener implements View.OnClickListener {
    final DiseaseSubListFragment.SymptomAdapter owner;
    final DiseaseSubListFragment.SymptomAdapter.ItemHolder holder;

    SubListDetailClickListener(DiseaseSubListFragment.SymptomAdapter owner, DiseaseSubListFragment.SymptomAdapter.ItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override public void onClick(View view) {
        HashMap<String,String> item = (HashMap<String,String>)holder.nameText.getTag();
        owner.listener.onMapClick(item);
    }
}

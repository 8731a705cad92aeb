package com.cynonex.hompathbase.covidcasesymptom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the sub-condition list of a DiseaseSubListFragment by the text typed into its search box.
 */
class SubConditionSearchWatcher implements TextWatcher {
    final DiseaseSubListFragment fragment;

    SubConditionSearchWatcher(DiseaseSubListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

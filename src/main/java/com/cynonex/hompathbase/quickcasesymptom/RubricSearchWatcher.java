package com.cynonex.hompathbase.quickcasesymptom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the rubric list of a DiseaseRubricsListFragment by the text typed into its search box.
 */
class RubricSearchWatcher implements TextWatcher {
    final DiseaseRubricsListFragment fragment;

    RubricSearchWatcher(DiseaseRubricsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.adapter.obtainFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

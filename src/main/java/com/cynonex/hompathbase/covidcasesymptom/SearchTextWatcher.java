package com.cynonex.hompathbase.covidcasesymptom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the rubric list of a DiseaseRubricsFragment by the text typed into its search box.
 */
class SearchTextWatcher implements TextWatcher {
    final DiseaseRubricsFragment fragment;

    SearchTextWatcher(DiseaseRubricsFragment fragment) {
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

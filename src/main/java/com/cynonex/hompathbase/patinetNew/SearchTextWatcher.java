package com.cynonex.hompathbase.patinetNew;

import android.text.Editable;
import android.text.TextWatcher;

/** Filters the patient list by name as the user types in the search box. */
class SearchTextWatcher implements TextWatcher {
    final PatientListFragment fragment;

    SearchTextWatcher(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.adapter.filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

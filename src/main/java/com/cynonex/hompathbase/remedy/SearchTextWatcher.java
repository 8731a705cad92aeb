package com.cynonex.hompathbase.remedy;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the remedy list as the search text changes and keeps the text in the shared repository,
 * so the list comes back filtered the same way.
 */
class SearchTextWatcher implements TextWatcher {
    final RemedyListFragment2 fragment;

    SearchTextWatcher(RemedyListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.repository.label = s.toString();
        fragment.adapter.filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

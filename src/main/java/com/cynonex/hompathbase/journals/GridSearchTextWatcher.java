/*
 * Ties the sections dialog's search box to its list: each change to the typed text re-filters the
 * string adapter that backs the list.
 */
package com.cynonex.hompathbase.journals;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/**
 * Narrows the sections dialog's list to the names that match the typed text.
 */
class GridSearchTextWatcher implements TextWatcher {
    final JournalsDataFragment fragment;
    final ArrayAdapter<String> adapter;

    GridSearchTextWatcher(JournalsDataFragment fragment, ArrayAdapter<String> adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, with the whole current text as the constraint. An
        // ArrayAdapter's own filter matches case-insensitively on the start of an item or of any
        // word in it.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

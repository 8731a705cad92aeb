/*
 * Each keystroke passes the box's whole current text to the list adapter's filter, so the list
 * always reflects the full query rather than only the last character typed.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/**
 * Narrows the sections dialog's list to the sections containing the typed text.
 */
class PrevPageClickListener implements TextWatcher {
    final UtilityDataFragment fragment;
    final ArrayAdapter adapter;

    PrevPageClickListener(UtilityDataFragment fragment, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // ArrayAdapter's filter runs on a worker thread and publishes its results later; an empty
        // query brings back the full list.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

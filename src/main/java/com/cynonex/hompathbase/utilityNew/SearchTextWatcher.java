/*
 * Passes every edit straight to the adapter's Filter, which filters off the main thread and
 * refreshes the list when it publishes; the before and after callbacks do nothing.
 */
package com.cynonex.hompathbase.utilityNew;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/**
 * Narrows the sections dialog's list to the sections containing the typed text.
 */
class SearchTextWatcher implements TextWatcher {
    final UtilityDataFragment host;
    final ArrayAdapter<String> adapter;

    SearchTextWatcher(UtilityDataFragment host, ArrayAdapter<String> adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box passes an empty sequence, which brings the full list back.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Passes every change of the search text to the adapter's Filter, so the symptom list narrows as
 * the user types.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.adapter.SearchableMapAdapter;

/**
 * Narrows the intensity dialog's symptom list to the typed text.
 */
class SymptomDialogSearchWatcher implements TextWatcher {
    final Context sheet;
    final SearchableMapAdapter adapter;

    SymptomDialogSearchWatcher(Context sheet, SearchableMapAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter works off the UI thread and publishes later. Each change sends the whole
        // current text, empty text included.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Forwards each change of the search box text to the CheckableListAdapter's Filter; the matching
 * rule belongs to that filter.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.remedy.binding.CheckableListAdapter;

/**
 * Narrows the delete-symptom dialog's list to the symptoms containing the typed text.
 */
class DeleteSymptomSearchWatcher implements TextWatcher {
    final Context sheet;
    final CheckableListAdapter adapter;

    DeleteSymptomSearchWatcher(Context sheet, CheckableListAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filter.filter does its work off the UI thread, and a newer call replaces one still
        // pending, so the latest text wins.
        adapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

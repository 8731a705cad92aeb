package com.cynonex.hompathbase.caserecord;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the thermal values in step with the note: every change of the note re-reads the form.
 */
class NoteTextWatcher implements TextWatcher {
    final ThermalFragment owner;

    NoteTextWatcher(ThermalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.computeThermal();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

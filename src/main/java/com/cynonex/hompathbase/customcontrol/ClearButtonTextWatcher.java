/*
 * Watches the field's text for EditTextWithDeleteButton: it passes each change callback on to the
 * optional external watcher and, after every change, shows the clear button when the field holds
 * text and hides it when the field is empty.
 */
package com.cynonex.hompathbase.customcontrol;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonTextWatcher implements TextWatcher {
    final EditTextWithDeleteButton owner;

    ClearButtonTextWatcher(EditTextWithDeleteButton owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The external watcher runs first, so it sees the change before the button's visibility is
        // updated; null means nothing is forwarded.
        if (owner.externalWatcher != null) {
            owner.externalWatcher.afterTextChanged(s);
        }
        // This ignores focus, so a text change shows the button even when the field has no focus.
        owner.clearButton.setVisibility(owner.editText.getText().toString().length() > 0
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (owner.externalWatcher != null) {
            owner.externalWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.externalWatcher != null) {
            owner.externalWatcher.onTextChanged(s, start, before, count);
        }
    }
}

package com.cynonex.hompathbase.customcontrol;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Forwards each callback to externalWatcher when one is set, then shows clearButton only for
 * non-empty text.
 */
class ClearButtonTextWatcher implements TextWatcher {
    final EditTextWithDeleteButton owner;

    ClearButtonTextWatcher(EditTextWithDeleteButton owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // The external watcher runs first, so it sees the change before the button updates.
        if (owner.externalWatcher != null) {
            owner.externalWatcher.afterTextChanged(arg0);
        }
        // Focus is not checked here, so text set while unfocused still shows the button.
        owner.clearButton.setVisibility(owner.editText.getText().toString().length() > 0
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if (owner.externalWatcher != null) {
            owner.externalWatcher.beforeTextChanged(arg0, arg1, arg2, arg3);
        }
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if (owner.externalWatcher != null) {
            owner.externalWatcher.onTextChanged(arg0, arg1, arg2, arg3);
        }
    }
}

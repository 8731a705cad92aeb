/*
 * Shows the clear button only while the text field has focus and holds text; losing focus always
 * hides it.
 */
package com.cynonex.hompathbase.customcontrol;

import android.view.View;

class ClearButtonFocusListener implements View.OnFocusChangeListener {
    final EditTextWithDeleteButton owner;

    ClearButtonFocusListener(EditTextWithDeleteButton owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Empty text hides the button even when the field has focus.
        owner.clearButton.setVisibility(hasFocus && owner.editText.getText().toString().length() > 0
                ? View.VISIBLE
                : View.GONE);
    }
}

/*
 * Empties the text field when the clear button is pressed; the text watcher then sees length 0 and
 * hides the button.
 */
package com.cynonex.hompathbase.customcontrol;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final EditTextWithDeleteButton owner;

    ClearTextClickListener(EditTextWithDeleteButton owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        owner.editText.setText("");
    }
}

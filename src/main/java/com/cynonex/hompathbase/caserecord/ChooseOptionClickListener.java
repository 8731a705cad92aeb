/*
 * Listens for a click on an option row; on click it dismisses the owner fragment's open dialog,
 * then copies the text from the given EditTextWithDeleteButton's inner editText into the target
 * MaterialEditText, so the chosen text lands in the field the dialog was opened for.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.rengwuxian.materialedittext.MaterialEditText;

class ChooseOptionClickListener implements View.OnClickListener {
    final FemaleRecordFragment owner;
    final MaterialEditText editText;
    final EditTextWithDeleteButton deleteButton;

    ChooseOptionClickListener(FemaleRecordFragment owner, MaterialEditText editText, EditTextWithDeleteButton deleteButton) {
        this.owner = owner;
        this.editText = editText;
        this.deleteButton = deleteButton;
    }
    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        editText.setText(deleteButton.editText.getText());
    }
}

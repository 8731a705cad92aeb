/*
 * Empties the four text fields of a history form when its reset control is pressed.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ClearFieldsClickListener implements View.OnClickListener {

    final HistoryFormFragment formFragment;

    ClearFieldsClickListener(HistoryFormFragment historyFormFragment) {
        this.formFragment = historyFormFragment;
    }

    /**
     * isEditing is left unchanged, so pressing Save after a reset with all fields empty only shows
     * the prompt toast and does not overwrite the stored entry.
     */
    @Override
    public void onClick(View v) {
        formFragment.complaintField.setText("");
        formFragment.miasmField.setText("");
        formFragment.treatmentField.setText("");
        formFragment.responseField.setText("");
    }
}

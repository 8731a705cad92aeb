package com.cynonex.hompathbase.repertorizationNew;

import android.app.Activity;
import android.view.View;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

/**
 * Dismisses the dialog of {@link RepertorizationSheet}, clears all clipboard
 * and stored symptom data, and finishes the activity with {@code RESULT_OK}.
 */
class DoneClickListener implements
        View.OnClickListener {
   final RepertorizationSheet sheet;

    DoneClickListener(RepertorizationSheet rv) {
        this.sheet = rv;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();

        // The static clipboards and stored symptoms are emptied before finishing, so a later sheet
        // starts with neither.
        ClipboardStore.clearAll();
        sheet.followUpHelper.saveFollowUp();
        // The result is set before finish() so that the caller receives RESULT_OK.
        sheet.setResult(Activity.RESULT_OK);
        sheet.finish();
      }
}

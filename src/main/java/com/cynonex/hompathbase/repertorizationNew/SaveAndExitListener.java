/*
 * Save-and-exit handler: dismisses the dialog, empties all clipboards, saves the follow-up, and
 * finishes with RESULT_OK.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.app.Activity;
import android.view.View;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

class SaveAndExitListener implements View.OnClickListener {
    private final RepSheet sheet;


    SaveAndExitListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
        ClipboardStore.clearAll();
        sheet.followUpHelper.saveFollowUp();
        // The result is set before finish so the calling activity receives OK.
        sheet.setResult(Activity.RESULT_OK);
        sheet.finish();
    }
}

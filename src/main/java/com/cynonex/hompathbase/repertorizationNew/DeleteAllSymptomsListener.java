package com.cynonex.hompathbase.repertorizationNew;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedyview.ClipboardStore;

import app.license.HompathDataStore;

/**
 * Delete all of the delete-symptom dialog: empties every clipboard and removes all the visit's
 * symptoms (272004), then closes the sheet with RESULT_OK, as RepSheet's SaveAndExitListener does.
 */
class DeleteAllSymptomsListener implements View.OnClickListener {
    final Activity sheet;
    final Dialog dialog;
    final String followUpId;

    DeleteAllSymptomsListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
        this.dialog = sheet.dialog;
        this.followUpId = sheet.followUpId;
    }

    DeleteAllSymptomsListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
        this.dialog = sheet.dialog;
        this.followUpId = sheet.followUpId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ClipboardStore.clearAll();
        new HompathDataStore(sheet).deleteRecord(272004, "followUpId = " + followUpId);
        // Reloads the shared list of recorded symptoms.
        new FollowupManager(sheet);
        sheet.setResult(Activity.RESULT_OK);
        sheet.finish();
    }
}

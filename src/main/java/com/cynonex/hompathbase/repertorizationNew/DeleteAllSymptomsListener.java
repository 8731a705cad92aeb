package com.cynonex.hompathbase.repertorizationNew;

import android.app.Activity;
import android.view.View;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

/**
 * Delete all of the delete-symptom dialog: empties every clipboard and removes all the visit's
 * symptoms (272004), then closes the sheet with RESULT_OK, as the older sheets' delete-all does.
 */
class DeleteAllSymptomsListener implements View.OnClickListener {
    final RepSheetWithRV sheet;

    DeleteAllSymptomsListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
        ClipboardStore.clearAll();
        sheet.repertoryData.deleteRecord(272004, "followUpId = " + sheet.followUpId);
        // Reloads the shared list of recorded symptoms.
        sheet.followUpManager.refreshSymptoms(false);
        sheet.setResult(Activity.RESULT_OK);
        sheet.finish();
    }
}

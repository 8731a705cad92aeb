/*
 * Deletes one history entry after the user confirms, picking the table code from the list's
 * category, and then reloads the list in delete mode.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.DialogInterface;

import java.util.HashMap;

class DeleteRecordConfirmListener implements DialogInterface.OnClickListener {

    final ComplaintsListFragment complaintsFragment;
    final HashMap record;

    DeleteRecordConfirmListener(ComplaintsListFragment complaintsListFragment, HashMap selectedRecord) {
        this.complaintsFragment = complaintsListFragment;
        this.record = selectedRecord;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // For a category other than 160060 or 160050, nothing is deleted and the list is not
        // reloaded. Example: category 160050 with id 7 calls deleteRecord(260083, "id = 7").
        switch (complaintsFragment.category){
            case 160060:
                complaintsFragment.database.deleteRecord(260093, "id = " + record.get("id"));
                break;
            case 160050:
                complaintsFragment.database.deleteRecord(260083, "id = " + record.get("id"));
                break;
            default:
                return;
        }
        complaintsFragment.loadDeletableList();
    }
}

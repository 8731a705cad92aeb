/*
 * Dialog button handler that dismisses the dialog and opens the backup screen for a result, with a
 * "home" flag set.
 */
package com.cynonex.hompathbase.hompath;

import android.content.DialogInterface;
import android.content.Intent;

import com.cynonex.hompathbase.backup.BackupData;

class BackupClickListener implements DialogInterface.OnClickListener{
    final MainActivity activity;

    BackupClickListener(MainActivity activityParam){
        activity = activityParam;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        Intent backup = new Intent(activity, BackupData.class);
        backup.putExtra("home", true);
        // The result comes back to the activity's onActivityResult under request code 20001, which
        // RestoreClickListener also uses.
        activity.startActivityForResult(backup, 20001);
    }
}

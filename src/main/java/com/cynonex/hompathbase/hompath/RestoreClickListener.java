/*
 * Dialog button handler that dismisses the dialog and opens the restore screen for a result,
 * reported back under request code 20001, the same code the backup path uses.
 */
package com.cynonex.hompathbase.hompath;

import android.content.DialogInterface;
import android.content.Intent;

import com.cynonex.hompathbase.backup.RestoreData;

class RestoreClickListener implements DialogInterface.OnClickListener{
    final MainActivity activity;

    RestoreClickListener(MainActivity activityParam)
    {
        activity = activityParam;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        Intent restore = new Intent(activity, RestoreData.class);
        activity.startActivityForResult(restore, 20001);
    }
}

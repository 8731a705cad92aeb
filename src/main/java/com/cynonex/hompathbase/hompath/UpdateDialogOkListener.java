/*
 * Ok handler for the update notice that starts a fresh sync task on the activity, since an
 * AsyncTask instance cannot be executed twice.
 */
package com.cynonex.hompathbase.hompath;

import android.content.DialogInterface;

class UpdateDialogOkListener implements DialogInterface.OnClickListener{
    final UpdateDialogRunnable parent;

    UpdateDialogOkListener(UpdateDialogRunnable parentParam){
        parent = parentParam;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.syncTask = parent.activity.new SyncTask();
        parent.activity.syncTask.execute();
    }
}

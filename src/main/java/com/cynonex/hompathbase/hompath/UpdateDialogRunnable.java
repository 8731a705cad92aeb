/*
 * Builds and shows a notice that an update exists, and its single Ok button continues with a new
 * sync through UpdateDialogOkListener. It must run on the UI thread because it shows a dialog.
 */
package com.cynonex.hompathbase.hompath;

import android.support.v7.app.AlertDialog;

class UpdateDialogRunnable implements Runnable{
    final MainActivity activity;

    UpdateDialogRunnable(MainActivity activityParam){
        activity = activityParam;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("An update is available please visit our website or contact support ");
        builder.setTitle("New update");
        builder.setPositiveButton("Ok", new UpdateDialogOkListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }
}

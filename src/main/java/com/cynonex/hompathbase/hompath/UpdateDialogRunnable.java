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
        builder.a("An update is available please visit our website or contact support ");
        builder.b("New update");
        builder.b("Ok", new UpdateDialogOkListener(this));
        AlertDialog alert = builder.a();
        alert.show();
    }
}

/*
 * Dialog button handler that dismisses the dialog and then starts the main activity's data setup
 * without a permission check.
 */
package com.cynonex.hompathbase.hompath;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnClickListener{
    final MainActivity activity;

    MainDismissListener(MainActivity activityParam){
        activity = activityParam;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.initializeData();
    }
}

/*
 * Dialog button handler that dismisses the dialog and moves the main activity on to its next
 * screen.
 */
package com.cynonex.hompathbase.hompath;

import android.content.DialogInterface;

class MainActionListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    MainActionListener(MainActivity activityParam)
    {
        activity = activityParam;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        activity.openNextScreen();
    }
}

/*
 * Forwards each change of the auto-backup switch to the activity, reading the state from the
 * button itself, which matches the isChecked argument.
 */
package com.cynonex.hompathbase.hompath;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{
    final MainActivity activity;

    CheckChangeListener(MainActivity activityParam){
        activity = activityParam;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setAutoBackup(buttonView.isChecked());
    }
}

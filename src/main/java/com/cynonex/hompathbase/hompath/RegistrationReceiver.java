/*
 * Broadcast receiver that marks the database as ready in settings. It then starts a sync for a
 * registered install, or closes the main screen and opens registration.
 */
package com.cynonex.hompathbase.hompath;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.registration.AppRegistration;

class RegistrationReceiver extends BroadcastReceiver{
    final MainActivity activity;

    RegistrationReceiver(MainActivity activityParam){
        super ();
        activity = activityParam;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.settings != null){
            activity.settings.setDbDone(1);
        }
        if (activity.settings != null && activity.settings.isRegistered()) {
            // An AsyncTask can run only once, so each broadcast creates a new SyncTask; SyncTask
            // is an inner class and needs the activity instance.
            activity.syncTask = activity.new SyncTask();
            activity.syncTask.execute();
        }
        else {
            // Null settings also land here, so the user is sent to registration.
            activity.finish();
            Intent registerIntent = new Intent (activity, AppRegistration.class);
            activity.startActivity(registerIntent);
            activity.overridePendingTransition(0, R.anim.fade_out);
        }
    }
}

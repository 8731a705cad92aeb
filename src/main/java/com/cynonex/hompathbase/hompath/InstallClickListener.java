/*
 * Install button handler that runs the APK install and turns any exception into a log entry and a
 * long toast with the error message, so a failed install does not crash the screen.
 */
package com.cynonex.hompathbase.hompath;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class InstallClickListener implements View.OnClickListener{
    final Updater updater;

    InstallClickListener(Updater updaterParam){
        updater = updaterParam;
    }

    @Override
    public void onClick(View v) {
        try {
            updater.installApk();
        } catch (Exception ex) {
            Log.e("InstallClickListener", "Install failed", ex);
            Toast.makeText(v.getContext(), "Install failed: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

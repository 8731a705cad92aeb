/*
 * Compares the server's update data with the built-in version on the UI thread, then shows either
 * the update details or the up-to-date panel.
 */
package com.cynonex.hompathbase.hompath;

import android.view.View;

import com.cynonex.hompathbase.network.Entity.UpdaterData;

class UpdateCheckRunnable implements Runnable{
    final Updater updater;
    final Object data;

    UpdateCheckRunnable(Updater updaterParam, Object dataParam){
        updater = updaterParam;
        data = dataParam;
    }

    @Override
    public void run() {
        UpdaterData updaterData = (UpdaterData)data;
        Version currentVersion = new Version("6.0.0");
        Version onlineVersion = new Version(updaterData.VERSION_NAME);
        double lastupdate = 6;
        try {
            // Either test is enough: a LatestVersion of 6.5 exceeds 6, and a VERSION_NAME that
            // Version orders after "6.0.0", such as "6.0.1", also shows the update.
            if (((lastupdate < updaterData.LatestVersion) || (currentVersion.compareTo(onlineVersion) < 0))) {
                updater.showUpdateInfo(updaterData);
            }
            else {
                updater.progressBar.setVisibility(View.GONE);
                updater.upToDateLayout.setVisibility(View.VISIBLE);
                updater.updateLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception ex){
            updater.progressBar.setVisibility(View.GONE);
            updater.upToDateLayout.setVisibility(View.VISIBLE);
            updater.updateLayout.setVisibility(View.GONE);
        }
    }
}

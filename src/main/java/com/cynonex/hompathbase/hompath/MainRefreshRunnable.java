/*
 * Shows the activity's backup dialog only if the activity's permission check passes.
 */
package com.cynonex.hompathbase.hompath;

class MainRefreshRunnable implements Runnable{
    final MainActivity.SyncTask task;

    MainRefreshRunnable(MainActivity.SyncTask taskParam){
        task = taskParam;
    }

    @Override
    public void run() {
        if (task.activity.checkPermissions()){
            task.activity.showBackupDialog();
        }
    }
}

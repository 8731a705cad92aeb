/*
 * Starts the main activity's data setup only when its permission check passes.
 */
package com.cynonex.hompathbase.hompath;

class MainCheckRunnable implements Runnable{
    final MainActivity activity;

    MainCheckRunnable(MainActivity activityParam){
        activity = activityParam;
    }

    @Override
    public void run() {
        if (activity.checkPermissions()){
            activity.initializeData();
        }
    }
}

/*
 * IntentService that hands its work to DataBaseServiceTask; sendServiceBroadcast sends
 * "com.cynonex.service.receiver", which MainActivity receives only between onResume and onPause.
 */
package com.cynonex.hompathbase.hompath;

import android.app.IntentService;
import android.content.Intent;

import app.license.HompathDataStore;

public class DataBaseService extends IntentService {
    HompathDataStore database;

    private int retryCount = 0;

    public DataBaseService() {
        super("DownloadService");
    }

    final void sendServiceBroadcast() {
        Intent localIntent = new Intent("com.cynonex.service.receiver");
        sendBroadcast(localIntent);
    }

    public void initDatabase() {
        database = new HompathDataStore(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each incoming intent starts a new task bound to this service.
        new DataBaseServiceTask(this).execute();
    }
}

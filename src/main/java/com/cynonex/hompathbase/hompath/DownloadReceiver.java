package com.cynonex.hompathbase.hompath;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

/**
 * Registered by DownloadClickListener for the DownloadManager broadcasts: when the update's
 * download ends, its row is handed to the Updater screen, which shows the outcome and the Install
 * button.
 */
class DownloadReceiver extends BroadcastReceiver {
    final Updater updater;

    DownloadReceiver(Updater updaterParam) {
        updater = updaterParam;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        if (id == -1L || id != updater.downloadState.getDownloadRef()) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor c = updater.downloadManager.query(query);
        if (c.moveToFirst()) {
            updater.handleDownloadStatus(c);
        }
        c.close();
    }
}

/*
 * Starts the update APK download when the download button is tapped, but only while the network is
 * up; otherwise the tap does nothing. It listens for completion and notification clicks through
 * the Updater's receiver, records the download as in progress, and swaps the download button for
 * the cancel button.
 */
package com.cynonex.hompathbase.hompath;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.session.AppUtils;

import com.cynonex.hompath.R;

import java.io.File;

class DownloadClickListener implements View.OnClickListener{
    final Updater updater;

    DownloadClickListener(Updater updaterParam){
        updater = updaterParam;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(updater)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
            updater.registerReceiver(updater.downloadReceiver, filter);
            // Removes any file left at the stored path by an earlier download before a new one is
            // written.
            File file = new File(updater.downloadState.getDownloadPath());
            if (file.exists()) {
                file.delete();
            }
            // The tag holds the download URL that showUpdateInfo stored.
            Uri downloadUri = Uri.parse(updater.btnDownload.getTag().toString());
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(updater.getResources().getString(R.string.app_name) + " is downloading");
            request.setDescription("App download using DownloadManager.");
            // The file name drops spaces from the app name, so "My App" becomes "MyApp.apk" in the
            // public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, updater.getString(R.string.app_name).replaceAll(" ","") + ".apk");
            // State 2 marks a download in progress, which showUpdateInfo uses to restore this
            // screen later.
            updater.downloadState.setContactNumber(2);
            updater.downloadId = updater.downloadManager.enqueue(request);
            // The id is saved in preferences as well as in the field, so the download can be
            // queried again after the activity is recreated.
            updater.downloadState.setDownloadRef(updater.downloadId);
            updater.latestVersionView.setText(updater.getResources().getString(R.string.app_name) + " is downloading, Please wait..");
            updater.btnDownload.setVisibility(View.GONE);
            updater.btnCancel.setVisibility(View.VISIBLE);
        }
    }
}

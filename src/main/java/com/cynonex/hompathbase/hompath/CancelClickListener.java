/*
 * Cancels the update download in progress: resets the stored state to idle, removes the download,
 * clears the stored reference and brings back the download button.
 */
package com.cynonex.hompathbase.hompath;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final Updater updater;

    CancelClickListener (Updater updaterParam){
        updater = updaterParam;
    }

    @Override
    public void onClick(View v) {
        updater.downloadState.setContactNumber(0);
        updater.downloadManager.remove(updater.downloadState.getDownloadRef());
        // -1 marks that no download is tracked, so Updater.onResume stops querying it.
        updater.downloadState.setDownloadRef(-1L);
        updater.btnDownload.setVisibility(View.VISIBLE);
        updater.btnCancel.setVisibility(View.GONE);
        updater.latestVersionView.setText("Download of the file cancelled...");
    }
}

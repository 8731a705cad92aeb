/*
 * Click handler that starts a fresh DownloadTask of the BackupRestoreActivity on each click when a
 * network is available; otherwise it shows a toast with duration 0, which is Toast.LENGTH_SHORT.
 */
package com.cynonex.hompathbase.backup;

import android.view.View;
import android.widget.Toast;

import app.session.AppUtils;

class StartRestoreClickListener
  implements View.OnClickListener
{
  final BackupRestoreActivity owner;
  
  StartRestoreClickListener(BackupRestoreActivity activity)
  {
    this.owner = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (AppUtils.isNetworkAvailable(view.getContext())) {
      owner.new DownloadTask().execute(new Void[0]);
    } else {
      Toast.makeText(view.getContext(), "Please enable internet to restore.", 0).show();
    }
  }
}

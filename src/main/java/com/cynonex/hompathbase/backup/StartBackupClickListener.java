/*
 * Click handler that starts a new BackupTask of the BackupRestoreActivity when the clicked view's
 * context reports a network; otherwise it shows a short toast, since 0 is Toast.LENGTH_SHORT.
 */
package com.cynonex.hompathbase.backup;

import android.view.View;
import android.widget.Toast;

import app.session.AppUtils;

class StartBackupClickListener
  implements View.OnClickListener
{
  final BackupRestoreActivity owner;
  
  StartBackupClickListener(BackupRestoreActivity activity)
  {
    this.owner = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (AppUtils.isNetworkAvailable(view.getContext())) {
      owner.new BackupTask().execute(new Void[0]);
    } else {
      Toast.makeText(view.getContext(), "Please enable the internet, to backup.", 0).show();
    }
  }
}

/*
 * Dialog button handler for a finished restore: it asks the activity in the task's outer field to
 * schedule its automatic backup, dismisses the dialog, then finishes that activity with RESULT_OK.
 */
package com.cynonex.hompathbase.backup;

import android.app.Activity;
import android.content.DialogInterface;

class RestoreCompleteListener
  implements DialogInterface.OnClickListener
{
  final BackupRestoreActivity.DownloadTask owner;
  
  RestoreCompleteListener(BackupRestoreActivity.DownloadTask task)
  {
    this.owner = task;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    owner.outer.scheduleAutoBackup();
    dialog.dismiss();
    owner.outer.setResult(Activity.RESULT_OK);
    owner.outer.finish();
  }
}

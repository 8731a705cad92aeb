/*
 * Dialog button handler for the download task's confirmation: it dismisses the dialog and starts a
 * new RestoreTask, with no arguments, on the activity held in the task's outer field.
 */
package com.cynonex.hompathbase.backup;

import android.content.DialogInterface;

class ConfirmRestoreListener
  implements DialogInterface.OnClickListener
{
  final BackupRestoreActivity.DownloadTask owner;
  
  ConfirmRestoreListener(BackupRestoreActivity.DownloadTask task)
  {
    this.owner = task;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    owner.outer.new RestoreTask().execute(new String[0]);
  }
}

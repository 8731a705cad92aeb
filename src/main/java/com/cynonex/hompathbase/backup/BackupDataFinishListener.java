/*
 * Dialog button handler for a backup task's dialog: any button press sets RESULT_OK on the
 * activity held in the task's outer field and finishes that activity.
 */
package com.cynonex.hompathbase.backup;

import android.app.Activity;
import android.content.DialogInterface;

final class BackupDataFinishListener
  implements DialogInterface.OnClickListener
{
  final BackupData.BackupTask owner;
  
  BackupDataFinishListener(BackupData.BackupTask task)
  {
    this.owner = task;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    owner.outer.setResult(Activity.RESULT_OK);
    owner.outer.finish();
  }
}

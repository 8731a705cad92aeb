/*
 * Dialog button handler for the auto-backup success dialog: it reaches the BackupData activity
 * through the frequency click listener, sets RESULT_OK and finishes that activity.
 */
package com.cynonex.hompathbase.backup;

import android.app.Activity;
import android.content.DialogInterface;

final class ReturnResultOkListener
  implements DialogInterface.OnClickListener
{
  final BackupFrequencyClickListener owner;
  
  ReturnResultOkListener(BackupFrequencyClickListener listener)
  {
    this.owner = listener;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    owner.owner.setResult(Activity.RESULT_OK);
    owner.owner.finish();
  }
}

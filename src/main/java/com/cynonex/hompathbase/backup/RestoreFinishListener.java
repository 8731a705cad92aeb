/*
 * Dialog button handler for a successful restore: it sets RESULT_OK on the RestoreData activity
 * that ran the task and finishes it, whichever button triggered it.
 */
package com.cynonex.hompathbase.backup;

import android.app.Activity;
import android.content.DialogInterface;

final class RestoreFinishListener
  implements DialogInterface.OnClickListener
{
  final RestoreData.RestoreTask owner;
  
  RestoreFinishListener(RestoreData.RestoreTask task)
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

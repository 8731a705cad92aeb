/*
 * Click handler that stores ask-always as false in the activity's BackupSettings, then finishes
 * the activity with RESULT_OK.
 */
package com.cynonex.hompathbase.backup;

import android.app.Activity;
import android.view.View;

class DisableAskClickListener
  implements View.OnClickListener
{
  final BackupRestoreActivity owner;
  
  DisableAskClickListener(BackupRestoreActivity activity)
  {
    this.owner = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    owner.settings.setAskAlways(Boolean.valueOf(false));
    owner.setResult(Activity.RESULT_OK);
    owner.finish();
  }
}

/*
 * Click handler tied to one BackupRestoreActivity; the result is set before finish so that the
 * caller receives it.
 */
package com.cynonex.hompathbase.backup;

import android.app.Activity;
import android.view.View;

class CloseActivityClickListener
  implements View.OnClickListener
{
  final BackupRestoreActivity owner;
  
  CloseActivityClickListener(BackupRestoreActivity activity)
  {
    this.owner = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Closes the activity with RESULT_OK.
    owner.setResult(Activity.RESULT_OK);
    owner.finish();
  }
}

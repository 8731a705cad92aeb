package com.cynonex.hompathbase.backup;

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
    // Closes the activity with RESULT_OK (-1).
    owner.setResult(-1);
    owner.finish();
  }
}

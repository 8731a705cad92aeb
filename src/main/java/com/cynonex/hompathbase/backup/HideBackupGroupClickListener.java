package com.cynonex.hompathbase.backup;

import android.view.View;
import android.view.ViewGroup;

final class HideBackupGroupClickListener
  implements View.OnClickListener
{
  final BackupData owner;
  
  HideBackupGroupClickListener(BackupData activity)
  {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ViewGroup manualLayout = BackupData.getManualBackupLayout(owner);
    // 0 is View.VISIBLE and 8 is View.GONE: shows the manual backup group and hides the automatic
    // one.
    manualLayout.setVisibility(0);
    ViewGroup autoLayout = BackupData.getAutoBackupLayout(owner);
    autoLayout.setVisibility(8);
  }
}

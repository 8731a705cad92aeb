/*
 * Click handler on the BackupData screen that does the reverse of HideBackupGroupClickListener;
 * the manual group is set GONE, so it takes no layout space while hidden.
 */
package com.cynonex.hompathbase.backup;

import android.view.View;
import android.view.ViewGroup;

final class ShowBackupGroupClickListener
  implements View.OnClickListener
{
  final BackupData owner;
  
  ShowBackupGroupClickListener(BackupData activity)
  {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    ViewGroup manualLayout = BackupData.getManualBackupLayout(owner);
    // Hides the manual backup group and shows the automatic one.
    manualLayout.setVisibility(View.GONE);
    ViewGroup autoLayout = BackupData.getAutoBackupLayout(owner);
    autoLayout.setVisibility(View.VISIBLE);
  }
}

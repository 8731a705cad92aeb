/*
 * Click handler on the BackupData screen that swaps which layout group is visible, and
 * ShowBackupGroupClickListener does the opposite swap. GONE also removes the automatic group from
 * layout.
 */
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
    // Shows the manual backup group and hides the automatic one.
    manualLayout.setVisibility(View.VISIBLE);
    ViewGroup autoLayout = BackupData.getAutoBackupLayout(owner);
    autoLayout.setVisibility(View.GONE);
  }
}

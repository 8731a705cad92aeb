/*
 * Click handler that opens a single-choice dialog of three backup types with the third, "Daily",
 * preselected; pressing Ok hands the choice to BackupTypeDialogListener, which saves it.
 */
package com.cynonex.hompathbase.backup;

import android.support.v7.app.AlertDialog;
import android.view.View;

class BackupTypeClickListener
  implements View.OnClickListener
{
  final BackupRestoreActivity owner;
  
  BackupTypeClickListener(BackupRestoreActivity activity)
  {
    this.owner = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    String[] choices = new String[] { "Never", "Manually", "Daily" };
    AlertDialog.Builder builder = new AlertDialog.Builder(owner);
    builder.setSingleChoiceItems(choices, 2, null);
    builder.setPositiveButton("Ok", new BackupTypeDialogListener(this, choices));
    builder.show();
  }
}

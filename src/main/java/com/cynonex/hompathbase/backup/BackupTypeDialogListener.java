/*
 * Ok-button handler for the backup type dialog: it reads the checked list position, saves the
 * matching frequency in the activity's settings, and shows the chosen label in the activity's auto
 * backup text.
 */
package com.cynonex.hompathbase.backup;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class BackupTypeDialogListener
  implements DialogInterface.OnClickListener
{
  final BackupTypeClickListener parent;
  final String[] choices;
  
  BackupTypeDialogListener(BackupTypeClickListener listener, String[] choices)
  {
    this.parent = listener;
    this.choices = choices;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    // Positions follow the choices array: 0 is Never, 1 is Manually and 2 is Daily.
    int position = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
    if (position != 0)
    {
      if (position != 1)
      {
        if (position == 2) {
          parent.owner.settings.setBackupType(BackupSettings.BackupFrequency.Daily);
        }
      }
      else {
        parent.owner.settings.setBackupType(BackupSettings.BackupFrequency.Manually);
      }
    }
    else {
      parent.owner.settings.setBackupType(BackupSettings.BackupFrequency.Never);
    }
    parent.owner.autoBackupText.setText(choices[position]);
  }
}

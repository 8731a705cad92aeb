/*
 * Click handler on the BackupData screen that builds a folder path from the external storage
 * directory, a file separator and the app_name string, then passes it to the activity's
 * startBackup.
 */
package com.cynonex.hompathbase.backup;

import android.os.Environment;
import android.view.View;

import com.cynonex.hompath.R;

import java.io.File;

final class BackupToStorageClickListener
  implements View.OnClickListener
{
  final BackupData owner;
  
  BackupToStorageClickListener(BackupData activity)
  {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    StringBuilder pathBuilder = new StringBuilder();
    pathBuilder.append(Environment.getExternalStorageDirectory().toString());
    pathBuilder.append(File.separator);
    pathBuilder.append(owner.getResources().getString(R.string.app_name));
    owner.startBackup(pathBuilder.toString());
  }
}

/*
 * Background task that runs a backup with the given context. It builds the path external storage
 * directory, separator, app_name, separator, AppConstants.BACKUP_FILE_NAME. It asks
 * HompathDataStore for record 282001 with that path, then writes the current date and time into
 * the backup mode setting.
 */
package com.cynonex.hompathbase.backup;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.cynonex.hompath.R;

import app.license.HompathDataStore;
import app.hompath.common.session.AppConstants;
import app.session.AppUtils;
import kotlin.Unit;

import java.io.File;
import java.util.Date;

public final class BackupTask
  extends AsyncTask<Unit, Void, Unit>
{
  final Context context;
  
  BackupTask(Context context)
  {
    this.context = context;
  }
  
  protected void performBackup(Unit... params)
  {
    BackupSettings settings = new BackupSettings(this.context);
    StringBuilder folderBuilder = new StringBuilder();
    folderBuilder.append(Environment.getExternalStorageDirectory().toString());
    folderBuilder.append(File.separator);
    folderBuilder.append(this.context.getString(R.string.app_name));
    String folder = folderBuilder.toString();
    // If the app folder does not exist, nothing is requested and the stored backup time stays
    // unchanged.
    if (new File(folder).exists())
    {
      StringBuilder fileBuilder = new StringBuilder();
      fileBuilder.append(folder);
      fileBuilder.append(File.separator);
      fileBuilder.append(AppConstants.BACKUP_FILE_NAME);
      new HompathDataStore(this.context).fetchRecord(282001, new String[] { fileBuilder.toString() }).get("data");
      // The backup mode key holds the time of the last backup, formatted with the pattern dd MMM
      // yyyy h:mm:ss a.
      settings.setBackupMode(AppUtils.formatDate(new Date(), "dd MMM yyyy h:mm:ss a"));
    }
  }
  
  @Override
  public Unit doInBackground(Unit... params)
  {
    performBackup(params);
    return Unit.INSTANCE;
  }
}

/*
 * Handles the confirm click for the automatic backup frequency on the BackupData screen. It reads
 * the checked radio button and stores the matching frequency in the activity's BackupSettings. It
 * then schedules the alarm through BackupData and shows a success dialog, whose OK button
 * (ReturnResultOkListener) finishes the activity with RESULT_OK. When no button is checked it only
 * shows a toast.
 */
package com.cynonex.hompathbase.backup;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;

final class BackupFrequencyClickListener
  implements View.OnClickListener
{
  final BackupData owner;
  
  BackupFrequencyClickListener(BackupData activity)
  {
    this.owner = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    RadioGroup frequencyGroup = BackupData.getFrequencyGroup(owner);
    // RadioGroup returns -1 when no button is checked, so in that case nothing is saved or
    // scheduled.
    if (frequencyGroup.getCheckedRadioButtonId() == -1)
    {
      Toast.makeText(owner, "Please select any of the frequency for backup", Toast.LENGTH_LONG).show();
    }
    else
    {
      frequencyGroup = BackupData.getFrequencyGroup(owner);
      String frequency;
      BackupSettings settings;
      switch (frequencyGroup.getCheckedRadioButtonId())
      {
      // An unknown id stores no frequency, yet the alarm is still scheduled and the dialog shows
      // an empty frequency word.
      default: 
        frequency = "";
        break;
      case R.id.rbtn_daily: 
        settings = BackupData.getSettings(owner);
        settings.setBackupType(BackupSettings.BackupFrequency.Daily);
        frequency = "Daily";
        break;
      case R.id.rbtn_monthly: 
        settings = BackupData.getSettings(owner);
        settings.setBackupType(BackupSettings.BackupFrequency.Monthly);
        frequency = "Monthly";
        break;
      case R.id.rbtn_weekly: 
        settings = BackupData.getSettings(owner);
        settings.setBackupType(BackupSettings.BackupFrequency.Weekly);
        frequency = "Weekly";
      }
      BackupData.scheduleAlarm(owner);
      AlertDialog.Builder builder = new AlertDialog.Builder(owner);
      builder.setTitle("Backup");
      Resources resources = owner.getResources();
      // The string resource is formatted with the frequency word as argument 1 and the current
      // auto-backup path text as argument 2, and the result is parsed as HTML.
      Object[] formatArgs = new Object[2];
      formatArgs[0] = frequency;
      TextView pathText = BackupData.getAutoBackupPathText(owner);
      formatArgs[1] = pathText.getText().toString();
      builder.setMessage(Html.fromHtml(resources.getString(R.string.str_auto_backup_success, formatArgs)));
      builder.setPositiveButton("OK", new ReturnResultOkListener(this));
      AlertDialog dialog = builder.create();
      dialog.show();
    }
  }
}

/*
 * Responds to two alarm broadcasts. The ACTION one runs MainActivity's static product-validity
 * check. The BACKUP one starts an automatic backup unless the frequency is Never or the last
 * backup still falls within that frequency's interval.
 */
package com.cynonex.hompathbase.hompath;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynonex.hompathbase.backup.BackupData;
import com.cynonex.hompathbase.backup.BackupSettings;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.session.AppUtils;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.hompath.alarm.ACTION".equals(action)) {
            MainActivity.checkProductValidity(context);
        }
        if ("com.hompath.alarm.BACKUP".equals(action)) {
            BackupSettings settings = new BackupSettings(context);
            BackupSettings.BackupFrequency frequency = settings.getBackupType();
            if (frequency == BackupSettings.BackupFrequency.Never) {
                return;
            }
            String backupTime = settings.getBackupMode();
            // The interval check is skipped only when the stored mode reads "never" and a restore
            // mode is set; in that case control falls straight through to startBackup.
            if (!backupTime.equalsIgnoreCase("never") || settings.getRestoreMode().isEmpty()) {
                Calendar currentTimeObject = Calendar.getInstance();
                Calendar lastBackupObject = Calendar.getInstance();
                // The mode string is read as the last-backup timestamp; if it does not parse in
                // this pattern, no backup starts.
                Date lastBackup = AppUtils.parseDate(backupTime,"dd MMM yyyy h:mm:ss a");
                if (lastBackup == null) {
                    return;
                }
                lastBackupObject.setTime(lastBackup);
                long differenceInMiliSeconds = 0;
                // Daily is 86,400,000 ms, Weekly 604,800,000 and Monthly 30 days, 2,592,000,000; a
                // frequency not listed keeps 0, so any positive elapsed time passes.
                switch (frequency) {
                    case Daily:
                        differenceInMiliSeconds = TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS);
                        break;
                    case Weekly:
                        differenceInMiliSeconds = TimeUnit.MILLISECONDS.convert(24 * 7, TimeUnit.HOURS);
                        break;
                    case Monthly:
                        differenceInMiliSeconds = TimeUnit.MILLISECONDS.convert(24 * 30, TimeUnit.HOURS);
                        break;
                }

                // Skip while the last backup is still within the chosen interval
                long realDifferenceinMiliSeconds = Math.abs(currentTimeObject.getTime().getTime() - lastBackup.getTime());
                // Equality still counts as not due, so exactly 24 h after a Daily backup returns
                // here; Math.abs also measures a future timestamp by its distance.
                if (realDifferenceinMiliSeconds <= differenceInMiliSeconds) {
                    return;
                }
            }
            BackupData.Companion.startBackup(context);
        }
    }
}

/*
 * Wraps the private SharedPreferences file "HompathProjectLog" with typed getters and setters for
 * backup and restore state. Each setter writes one key and commits synchronously through the
 * single editor created in the constructor. Getters return a default when the key is absent:
 * "Never" for backup and restore mode, BackupFrequency.Never for the frequency, an empty secret,
 * and true for ask-always.
 */
package com.cynonex.hompathbase.backup;

import android.content.Context;
import android.content.SharedPreferences;

public class BackupSettings
{
  private Context context;
  private SharedPreferences.Editor editor;
  private SharedPreferences prefs;
  
  public BackupSettings(Context context)
  {
    this.context = context;
    prefs = context.getSharedPreferences("HompathProjectLog", Context.MODE_PRIVATE);
    editor = prefs.edit();
  }
  
  public String getBackupMode()
  {
    String mode;
    if (prefs.contains("ACCESS_BACKUP")) {
      mode = prefs.getString("ACCESS_BACKUP", "Never");
    } else {
      mode = "Never";
    }
    return mode;
  }
  
  public BackupFrequency getBackupType()
  {
    BackupFrequency frequency;
    if (prefs.contains("ACCESS_BACKUP_TYPE")) {
      // setBackupType stores enum names, so valueOf maps them back to constants; a stored string
      // that is not a constant name makes valueOf throw IllegalArgumentException.
      frequency = BackupFrequency.valueOf(prefs.getString("ACCESS_BACKUP_TYPE", ""));
    } else {
      frequency = BackupFrequency.Never;
    }
    return frequency;
  }
  
  public String getRestoreMode()
  {
    String mode;
    if (prefs.contains("ACCESS_RESTORE")) {
      mode = prefs.getString("ACCESS_RESTORE", "");
    } else {
      mode = "Never";
    }
    return mode;
  }
  
  public String getSecret()
  {
    String secret;
    if (prefs.contains("ACCESS_SECRET")) {
      secret = prefs.getString("ACCESS_SECRET", "");
    } else {
      secret = "";
    }
    return secret;
  }
  
  public boolean isAskAlways()
  {
    boolean askAlways;
    if (prefs.contains("ACCESS_BACKUP_ASK_ALWAYS")) {
      askAlways = prefs.getBoolean("ACCESS_BACKUP_ASK_ALWAYS", true);
    } else {
      askAlways = true;
    }
    return askAlways;
  }
  
  public void setAccessKey(String accessKey)
  {
    editor.putString("ACCESS_KEY", accessKey);
    editor.commit();
  }
  
  public void setAskAlways(Boolean askAlways)
  {
    editor.putBoolean("ACCESS_BACKUP_ASK_ALWAYS", askAlways.booleanValue());
    editor.commit();
  }
  
  public void setBackupMode(String mode)
  {
    editor.putString("ACCESS_BACKUP", mode);
    editor.commit();
  }
  
  public void setBackupType(BackupFrequency frequency)
  {
    // String.valueOf gives the constant's name, e.g. Daily is stored as "Daily", which is the form
    // getBackupType reads back.
    editor.putString("ACCESS_BACKUP_TYPE", String.valueOf(frequency));
    editor.commit();
  }
  
  public void setRestoreMode(String mode)
  {
    editor.putString("ACCESS_RESTORE", mode);
    editor.commit();
  }
  
  public void setSecret(String secret)
  {
    editor.putString("ACCESS_SECRET", secret);
    editor.commit();
  }
  
  /**
   * Backup frequencies; the declaration order fixes each ordinal, and BackupTypeOrdinals uses
   * those ordinals to index its table.
   */
  public static enum BackupFrequency
  {
    Never,  Daily,  Manually,  Monthly,  Weekly;
    
    private BackupFrequency() {}
  }
}

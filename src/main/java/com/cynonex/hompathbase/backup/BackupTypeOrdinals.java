/*
 * Maps BackupFrequency ordinals to case numbers: Monthly is 1, Weekly 2 and Daily 3, while Never
 * and Manually keep the default 0.
 */
package com.cynonex.hompathbase.backup;

// Case indexes for switches over BackupSettings.BackupFrequency.
public final class BackupTypeOrdinals
{
  /**
   * The array is sized by values().length so every constant has a slot, and the static block fills
   * it once.
   */
  public static final int[] $SwitchMap$com$cynonex$hompathbase$backup$BackupSettings$BackupFrequency = new int[BackupSettings.BackupFrequency.values().length];
  
  static
  {
    $SwitchMap$com$cynonex$hompathbase$backup$BackupSettings$BackupFrequency[BackupSettings.BackupFrequency.Monthly.ordinal()] = 1;
    $SwitchMap$com$cynonex$hompathbase$backup$BackupSettings$BackupFrequency[BackupSettings.BackupFrequency.Weekly.ordinal()] = 2;
    $SwitchMap$com$cynonex$hompathbase$backup$BackupSettings$BackupFrequency[BackupSettings.BackupFrequency.Daily.ordinal()] = 3;
  }
}

/*
 * Static helper that asks for external storage read and write permissions when either one is
 * missing.
 */
package com.cynonex.hompathbase.backup;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper
{
  private static final String[] PERMISSIONS = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
  
  public PermissionHelper() {}
  
  public static void requestStoragePermissions(Activity activity)
  {
    int writeState = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    int readState = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
    // PERMISSION_GRANTED is 0, so a missing read or write permission asks for both, with request
    // code 2 coming back to the activity's result callback.
    if ((writeState != 0) || (readState != 0)) {
      ActivityCompat.requestPermissions(activity, PERMISSIONS, 2);
    }
  }
}

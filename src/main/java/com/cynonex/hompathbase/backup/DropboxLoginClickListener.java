/*
 * Click handler that starts Dropbox OAuth2 sign-in from the BackupRestoreActivity when a network
 * is available and the activity's loggedIn flag is false; when offline it only shows a toast.
 */
package com.cynonex.hompathbase.backup;

import android.view.View;
import android.widget.Toast;

import com.dropbox.core.android.Auth;

import app.session.AppUtils;

class DropboxLoginClickListener
  implements View.OnClickListener
{
  final BackupRestoreActivity owner;
  
  DropboxLoginClickListener(BackupRestoreActivity activity)
  {
    this.owner = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (AppUtils.isNetworkAvailable(owner))
    {
      if (!owner.loggedIn) {
        Auth.startOAuth2Authentication(owner, "YOUR_DROPBOX_APP_KEY");
      }
    }
    else {
      Toast.makeText(owner, "Please connect to internet first.", Toast.LENGTH_SHORT).show();
    }
  }
}

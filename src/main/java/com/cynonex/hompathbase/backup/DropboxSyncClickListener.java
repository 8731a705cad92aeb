/*
 * Click handler that calls the activity's showLoggedOut only when its loggedIn flag is set;
 * otherwise the click does nothing.
 */
package com.cynonex.hompathbase.backup;

import android.view.View;

class DropboxSyncClickListener
  implements View.OnClickListener
{
  final BackupRestoreActivity owner;
  
  DropboxSyncClickListener(BackupRestoreActivity activity)
  {
    this.owner = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (owner.loggedIn) {
      owner.showLoggedOut();
    }
  }
}

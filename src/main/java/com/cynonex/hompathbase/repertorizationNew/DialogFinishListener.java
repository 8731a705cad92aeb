/*
 * Dialog button listener that finishes the activity reached through the given LoadSheetTask's
 * sheet field, whichever button is pressed.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {

   final RepSheet.LoadSheetTask task;

   DialogFinishListener(RepSheet.LoadSheetTask task) {
      this.task = task;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.task.sheet.finish();
   }
}

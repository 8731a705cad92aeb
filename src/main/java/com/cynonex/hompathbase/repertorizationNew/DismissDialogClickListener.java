/*
 * Closes the sheet's current dialog on click, without changing filters, labels or loaded data.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

   final RepSheetWithRV sheet;

   DismissDialogClickListener(RepSheetWithRV sheet) {
      this.sheet = sheet;
   }

   @Override
   public void onClick(View v) {
      this.sheet.dialog.dismiss();
   }
}

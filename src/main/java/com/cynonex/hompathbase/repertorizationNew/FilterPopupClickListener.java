/*
 * On tap, shows a drop-down below the tapped view that is built by createAppliedFilterPopup, or
 * shows a short "No filter applied" toast when activeFilters is empty.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class FilterPopupClickListener implements View.OnClickListener {

   final RepertorizationSheet sheet;

   FilterPopupClickListener(RepertorizationSheet sheet) {
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      if (!this.sheet.activeFilters.isEmpty()) {
         // A new popup window is built on every tap, so it reflects the filters as they are at
         // that moment.
         PopupWindow appliedFilterWindow = this.sheet.createAppliedFilterPopup();
         appliedFilterWindow.showAsDropDown(view);
      } else {
         Toast.makeText(this.sheet, "No filter applied", Toast.LENGTH_SHORT).show();
      }
   }
}

/*
 * Swaps the sheet's panels on click: it shows mainOptionLayout and sets searchOptionLayout to
 * GONE, so that layout also gives up its space.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class FilterPanelShowListener implements View.OnClickListener {

   final RepSheetWithRV sheet;

   FilterPanelShowListener(RepSheetWithRV sheet) {
      this.sheet = sheet;
   }

   @Override
   public void onClick(View v) {
      this.sheet.mainOptionLayout.setVisibility(View.VISIBLE);
      this.sheet.searchOptionLayout.setVisibility(View.GONE);
   }
}

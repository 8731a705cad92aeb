/*
 * Dispatches a tap on a filter-menu item. It closes the popup, reads the FilterType stored under
 * keyNames[1] in the view's tag map, and calls the sheet method that opens the matching dialog.
 * Reset instead restores the title, clears selectedProperties and calls resetFilters.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import java.util.HashMap;

class FilterMenuClickListener implements View.OnClickListener {

   final RepSheetWithRV sheet;

   FilterMenuClickListener(RepSheetWithRV sheet) {
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      this.sheet.filterPopup.dismiss();
      HashMap<String, Object> menuItemData = (HashMap<String, Object>) view.getTag();
      // A FilterType with no case here is ignored after the popup has closed.
      switch ((RepertorizationSheet.FilterType)menuItemData.get(this.sheet.keyNames[1])) {
         case symptomWeightage:
            this.sheet.showSymptomDialog();
            break;
         case remedyMark:
            this.sheet.showRemedyMarkDialog();
            break;
         case authorFilter:
            this.sheet.showAuthorDialog();
            break;
         case reset:
            this.sheet.setTitle("Repertorisation");
            this.sheet.selectedProperties.clear();
            this.sheet.resetFilters();
            break;
         // Combine and cross share one dialog method, which is given the tapped type so it knows
         // which filter to build.
         case combineFilter:
         case crossFilter:
            this.sheet.showAdvancedFilterDialog((RepertorizationSheet.FilterType)menuItemData.get(this.sheet.keyNames[1]));
            break;
         case remedyKingdomFilter:
            this.sheet.showKingdomDialog();
            break;
         case selectedRemedy:
            this.sheet.showRemedySelectDialog();
            break;
         case remedyMinerals:
            this.sheet.showPeriodicTableDialog();
            break;
         case remedyPropertiesFilter:
            this.sheet.showRemedyPropertyDialog();
            break;
      }
   }
}

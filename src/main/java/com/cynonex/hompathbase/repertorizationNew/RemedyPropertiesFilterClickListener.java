/*
 * Closes the properties dialog and rebuilds selectedPropertyNames from the checked grid-adapter
 * items. It writes a label and sets or removes the remedyPropertiesFilter entry, then reloads the
 * sheet. Other active filters are kept.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.text.TextUtils;
import android.view.View;

import com.cynonex.hompathbase.customegrid.CustomGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class RemedyPropertiesFilterClickListener implements View.OnClickListener {

   final RepertorizationSheet sheet;
   final CustomGridAdapter adapter;

   RemedyPropertiesFilterClickListener(RepertorizationSheet sheet, CustomGridAdapter adapter) {
      this.sheet = sheet;
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      this.sheet.dialog.dismiss();
      ArrayList<Object> selectedPropertyIds = new ArrayList<>();
      // Reusing or creating the list guarantees it ends up holding only this dialog's selection.
      if (this.sheet.selectedPropertyNames != null) {
         this.sheet.selectedPropertyNames.clear();
      } else {
         this.sheet.selectedPropertyNames = new ArrayList<>();
      }
      // Items are scanned from last to first, so names and label follow reverse adapter order:
      // checked items 1 and 4 list item 4 first.
      for (int i = this.adapter.getCount() - 1; i >= 0; i--) {
         HashMap<String, String> paramDictionary = (HashMap<String, String>)this.adapter.getItem(i);
         if ((paramDictionary != null) && paramDictionary.containsKey("isSelected") &&
                 paramDictionary.get("isSelected").equalsIgnoreCase("true")) {
            // The full item map is kept as the filter value, while only its "value" string goes
            // into selectedPropertyNames.
            selectedPropertyIds.add(paramDictionary);
         }
      }
      String propertyString = "";
      for (HashMap<String, String> propDict : (ArrayList<HashMap<String, String>>)(ArrayList<?>)selectedPropertyIds) {
         propertyString += (propDict.get("value") + ", ");
         this.sheet.selectedPropertyNames.add(propDict.get("value"));
      }
      // The substring removes the final ", ", so "X, Y, " becomes "X, Y". The label is written to
      // kingdomLabel, the same field the kingdom dialog sets, so whichever dialog ran last decides
      // its text. An empty selection leaves the field unchanged.
      if (!TextUtils.isEmpty(propertyString)) {
         this.sheet.kingdomLabel = "Remedy Properties Filter: " + propertyString.substring(0, propertyString.length() - 2);
      }
      if (selectedPropertyIds.isEmpty()) {
         if (this.sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.remedyPropertiesFilter)) {
            this.sheet.activeFilters.remove(RepertorizationSheet.FilterType.remedyPropertiesFilter);
         }
      } else {
         this.sheet.activeFilters.put(RepertorizationSheet.FilterType.remedyPropertiesFilter, selectedPropertyIds);
      }
      this.sheet.new LoadSheetTask().execute();
   }
}

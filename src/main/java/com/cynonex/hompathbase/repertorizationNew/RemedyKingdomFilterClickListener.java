/*
 * Closes the kingdom dialog and rebuilds selectedKingdoms from the checked adapter items. It then
 * writes a label and sets or removes the remedyKingdomFilter entry before reloading the sheet.
 * Other active filters stay in place.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.text.TextUtils;
import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class RemedyKingdomFilterClickListener implements View.OnClickListener {

   final RepertorizationSheet sheet;
   final CheckableListAdapter adapter;

   RemedyKingdomFilterClickListener(RepertorizationSheet sheet, CheckableListAdapter adapter) {
      this.sheet = sheet;
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      this.sheet.dialog.dismiss();
      ArrayList<Object> selectedPropertyIds = new ArrayList<>();
      // The list is cleared if it exists and created if not, so afterwards it holds only the
      // current selection.
      if (this.sheet.selectedKingdoms != null) {
         this.sheet.selectedKingdoms.clear();
      } else {
         this.sheet.selectedKingdoms = new ArrayList<>();
      }
      // The loop runs from the last item down, so selections are collected in reverse adapter
      // order. If items 0 and 2 are checked, item 2's value comes first in both the label and
      // selectedKingdoms.
      for (int i = this.adapter.getCount() - 1; i >= 0; i--) {
         HashMap<String, String> paramDictionary = (HashMap<String, String>)this.adapter.getItem(i);
         if ((paramDictionary != null) && paramDictionary.containsKey("isSelected") &&
                 paramDictionary.get("isSelected").equalsIgnoreCase("true")) {
            // The whole item map, not only its "value", is what the filter entry holds.
            selectedPropertyIds.add(paramDictionary);
         }
      }
      String propertyString = "";
      for (HashMap<String, String> propDict : (ArrayList<HashMap<String, String>>)(ArrayList<?>)selectedPropertyIds) {
         propertyString += (propDict.get("value") + ", ");
         this.sheet.selectedKingdoms.add(propDict.get("value"));
      }
      // Each value is followed by ", ", so the substring removes two characters: "X, Y, " becomes
      // "X, Y". With nothing selected, kingdomLabel keeps its previous text.
      if (!TextUtils.isEmpty(propertyString)) {
         this.sheet.kingdomLabel = "Remedy Kingdom Filter: " + propertyString.substring(0, propertyString.length() - 2);
      }
      if (selectedPropertyIds.isEmpty()) {
         if (this.sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.remedyKingdomFilter)) {
            this.sheet.activeFilters.remove(RepertorizationSheet.FilterType.remedyKingdomFilter);
         }
      } else {
         this.sheet.activeFilters.put(RepertorizationSheet.FilterType.remedyKingdomFilter, selectedPropertyIds);
      }
      this.sheet.new LoadSheetTask().execute();
   }
}

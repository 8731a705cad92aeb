/*
 * Collects the "id" of each selected grid item and sets those ids as the drugMark filter, then
 * closes the dialog and reloads the sheet. Other active filters stay in place, and filterSummary
 * becomes "Remedy Mark".
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

class DrugMarkClickListener implements View.OnClickListener {

   final RepertorizationSheet sheet;
   final GridView grid;

   DrugMarkClickListener(RepertorizationSheet sheet, GridView grid) {
      this.sheet = sheet;
      this.grid = grid;
   }

   @Override
   public void onClick(View view) {
      ArrayList<Object> idArray = new ArrayList<>();
      for (int i = 0; i < this.grid.getAdapter().getCount(); i++) {
         HashMap<String, String> paramDictionary = (HashMap<String, String>) this.grid.getItemAtPosition(i);
         if (paramDictionary.containsKey("isSelected") && paramDictionary.get("isSelected").
                 equalsIgnoreCase("true")) {
            idArray.add(paramDictionary.get("id"));
         }
      }
      this.sheet.filterSummary = "Remedy Mark";
      // The old drugMark entry is removed first. An empty selection then leaves no drugMark filter
      // at all, while a non-empty one replaces the old list; for example, ids "3" and "9" become
      // the filter's whole value.
      if (this.sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.drugMark)) {
         this.sheet.activeFilters.remove(RepertorizationSheet.FilterType.drugMark);
      }
      if (!idArray.isEmpty()) {
         this.sheet.activeFilters.put(RepertorizationSheet.FilterType.drugMark, idArray);
      }

      this.sheet.dialog.dismiss();
      this.sheet.new LoadSheetTask().execute();
   }
}

/*
 * Handles the confirm button of the advanced filter dialog, where the button's tag chooses combine
 * or cross. For either type it gathers the "fullSymptom" of each grid item whose "isSelected" is
 * "true" and sets filterSummary. When two or more symptoms are picked, it stores them under that
 * filter type, removes the other type, closes the dialog and reloads the sheet through
 * LoadSheetTask. Filters of other types in activeFilters are left untouched.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class CombineCrossFilterClickListener implements View.OnClickListener {

   final RepertorizationSheet sheet;
   final GridView grid;

   CombineCrossFilterClickListener(RepertorizationSheet sheet, GridView grid) {
      this.sheet = sheet;
      this.grid = grid;
   }

   @Override
   public void onClick(View v) {
      ArrayList<Object> symptomList = new ArrayList<>();
      // The view's tag must hold a FilterType; a value other than combineFilter or crossFilter
      // matches no case and the click does nothing.
      RepertorizationSheet.FilterType filterType = (RepertorizationSheet.FilterType)v.getTag();
      switch (filterType) {
         case combineFilter:
            for (int i = 0; i < this.grid.getAdapter().getCount(); i++) {
               HashMap<String, String> paramDictionary = (HashMap<String, String>) this.grid.getItemAtPosition(i);
               // A null item is skipped here before its "isSelected" entry is read.
               if ((paramDictionary != null) && paramDictionary.containsKey("isSelected") && paramDictionary.get("isSelected").
                       equalsIgnoreCase("true")) {
                  symptomList.add((String)paramDictionary.get("fullSymptom"));
               }
            }
            // filterSummary changes even when the selection below is rejected with a toast.
            this.sheet.filterSummary = "Advanced Combine";
            // At least two symptoms are required. With fewer, the dialog stays open, a toast is
            // shown and no combine filter is added. Combine and cross exclude each other, so an
            // accepted combine drops the cross filter.
            if (symptomList.size() >= 2) {
               if (this.sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.crossFilter)) {
                  this.sheet.activeFilters.remove(RepertorizationSheet.FilterType.crossFilter);
               }
               this.sheet.dialog.dismiss();
               this.sheet.activeFilters.put(RepertorizationSheet.FilterType.combineFilter, symptomList);
               this.sheet.new LoadSheetTask().execute();
            } else {
               Toast.makeText(this.sheet, "Please select minimum two symptom", Toast.LENGTH_SHORT).show();
            }
            break;
         case crossFilter:
            for (int i = 0; i < this.grid.getAdapter().getCount(); i++) {
               HashMap<String, String> paramDictionary = (HashMap<String, String>) this.grid.getItemAtPosition(i);
               if (paramDictionary.containsKey("isSelected") && paramDictionary.get("isSelected").
                       equalsIgnoreCase("true")) {
                  symptomList.add(paramDictionary.get("fullSymptom"));
               }
            }
            // As in the combine branch, the summary is written before the size check, so it also
            // changes for a rejected selection.
            this.sheet.filterSummary = "Advanced Cross";
            // Fewer than two symptoms keeps the dialog open and the combine filter in place.
            if (symptomList.size() >= 2) {
               if (this.sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.combineFilter)) {
                  this.sheet.activeFilters.remove(RepertorizationSheet.FilterType.combineFilter);
               }
               this.sheet.dialog.dismiss();
               this.sheet.activeFilters.put(RepertorizationSheet.FilterType.crossFilter, symptomList);
               this.sheet.new LoadSheetTask().execute();
            } else {
               Toast.makeText(this.sheet, "Please select minimum two symptom", Toast.LENGTH_SHORT).show();
            }
            break;
      }
   }
}

/*
 * Reads which author cells in a grid dialog are selected and stores their names on the sheet. It
 * builds a comma-joined label from them, replaces every active filter with an author filter (or
 * with none) and reloads the sheet. An item counts as selected when its "isSelected" string equals
 * "true", ignoring case.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

class AuthorFilterClickListener implements View.OnClickListener {

   final RepertorizationSheet sheet;
   final GridView grid;

   AuthorFilterClickListener(RepertorizationSheet sheet, GridView grid) {
      this.sheet = sheet;
      this.grid = grid;
   }

   @Override
   public void onClick(View view) {
      String authorsString = "";
      ArrayList<String> selectedAuthorsNameList = new ArrayList<>();
      for (int i = 0; i < this.grid.getAdapter().getCount(); i++) {
         HashMap<String, String> paramDictionary = (HashMap<String, String>) this.grid.getItemAtPosition(i);
         if (paramDictionary.containsKey("isSelected") && paramDictionary.get("isSelected").
                 equalsIgnoreCase("true")) {
            selectedAuthorsNameList.add((String)paramDictionary.get("text"));
         }
      }
      // The same list object is stored on the sheet and, below, as the author filter's value.
      this.sheet.selectedAuthors = selectedAuthorsNameList;
      // The loop leaves a trailing comma, which the substring below drops: names "A" and "B" give
      // "A,B," and then the label "Author Filter: A,B".
      for (String name : selectedAuthorsNameList) {
         authorsString += (name + ",");
      }
      // With no author selected, remedyLabel is cleared.
      if (!TextUtils.isEmpty(authorsString)) {
         this.sheet.remedyLabel = "Author Filter: " + authorsString.substring(0, authorsString.length() - 1);
      } else {
         this.sheet.remedyLabel = "";
      }
      // Clearing activeFilters and selectedPropertyNames first makes the author filter replace all
      // other filters rather than add to them.
      this.sheet.activeFilters.clear();
      this.sheet.selectedPropertyNames.clear();
      if (!selectedAuthorsNameList.isEmpty()) {
         this.sheet.activeFilters.put(RepertorizationSheet.FilterType.authorFilter, selectedAuthorsNameList);
      }
      // The dialog is closed before a new LoadSheetTask is started to rebuild the sheet.
      this.sheet.dialog.dismiss();
      this.sheet.new LoadSheetTask().execute();
   }
}

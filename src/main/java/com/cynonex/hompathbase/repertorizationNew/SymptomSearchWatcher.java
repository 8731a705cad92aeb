/*
 * Moves the sheet's pager as the user types. Each non-empty text change scans the columns for the
 * first one whose cell in row 0 starts with the text, ignoring case, and turns that index into a
 * page number. Clearing the text leaves the pager on its current page.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SymptomSearchWatcher implements TextWatcher {

   final RepSheetWithRV sheet;

   SymptomSearchWatcher(RepSheetWithRV sheet) {
      this.sheet = sheet;
   }

   @Override
   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

   @Override
   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      if (!TextUtils.isEmpty(charSequence)) {
         int foundIndex = 0;
         // Without a match foundIndex stays 0, so the pager goes to the first page.
         for (int r = 0; r < this.sheet.repertoryData.getNumberOfColumns(); r++) {
            if (this.sheet.repertoryData.getCell(0, r).toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
               foundIndex = r;
               break;
            }
         }
         // move the pager to the page holding the first row that starts with the typed text
         double idx  = (double)foundIndex + 1.0;
         // The page is the ceiling of (index + 1) / columnCount, minus one. With columnCount 5,
         // index 7 gives 8/5 = 1.6, rounded up to 2, so page 1. Index 0 gives 0.2, rounded up to
         // 1, so page 0.
         idx = idx / (double)this.sheet.columnCount;
         idx = idx == 0 ? 1 : idx;
         this.sheet.pager.setCurrentItem(((int)Math.ceil(idx)) - 1);
      }
   }

   @Override
   public void afterTextChanged(Editable editable) {}
}

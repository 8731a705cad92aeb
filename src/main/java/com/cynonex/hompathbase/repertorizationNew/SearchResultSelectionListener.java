/*
 * Forwards the id of a tapped symptom from the symptom adapter to the sheet's openSymptomData; the
 * tapped view itself is not used.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompathbase.repertorizationNew.adapter.SymptomAdapter;

class SearchResultSelectionListener implements SymptomAdapter.SymptomSelectionListener {

   final RepSheetWithRV sheet;

   SearchResultSelectionListener(RepSheetWithRV sheet) {
      this.sheet = sheet;
   }

   @Override
   public void onSymptomClick(View view, String symptomId) {
      this.sheet.openSymptomData(symptomId);
   }
}

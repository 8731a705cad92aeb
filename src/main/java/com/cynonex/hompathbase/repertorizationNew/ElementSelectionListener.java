/*
 * Reacts to a cell toggle in the sheet's top periodic table and first marks the sheet as doing a
 * symptom search. A checked cell shows the matching element name in the text view and records its
 * position in pendingSelection. An unchecked cell resets pendingSelection to -1 and clears the
 * text.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.widget.TextView;

import app.remedy.binding.PeriodicTableAdapter;
import app.element.Element;

import java.util.HashMap;

class ElementSelectionListener implements PeriodicTableAdapter.OnCellToggleListener {

   final RepertorizationSheet sheet;
   final TextView textView;

   ElementSelectionListener(RepertorizationSheet sheet, TextView textView) {
      this.sheet = sheet;
      this.textView = textView;
   }

   @Override
   public void onToggle(int position, boolean isChecked) {
      this.sheet.isSymptomSearch = true;
      Element element = (Element)this.sheet.elementsTop.get(position);
      if ((this.sheet.elementList != null) && (element != null)) {
         if (!isChecked) {
            this.sheet.pendingSelection = -1;
            this.textView.setText("");
         } else {
            // The element's number is compared with each entry's "id", ignoring case. With several
            // matches the last name wins; with none, the text view keeps its previous text.
            for (HashMap<String, String> ele : this.sheet.elementList) {
               if (ele.get("id").equalsIgnoreCase(element.getNumber())) {
                  this.textView.setText(ele.get("elementName"));
               }
            }
            this.sheet.pendingSelection = position;
         }
      }
   }
}

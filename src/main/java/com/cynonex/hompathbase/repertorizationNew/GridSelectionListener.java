/*
 * Reacts to a cell toggle in the sheet's bottom periodic table and first marks the sheet as doing
 * a remedy search. A checked cell shows the matching element name, scrolls the grid to that cell
 * and stores its position in pendingSelection. Unchecking resets pendingSelection to -1 and clears
 * the text.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.widget.GridView;
import android.widget.TextView;

import app.remedy.binding.PeriodicTableAdapter;
import app.element.Element;

import java.util.HashMap;

class GridSelectionListener implements PeriodicTableAdapter.OnCellToggleListener {

   final RepertorizationSheet sheet;
   final TextView textView;
   final GridView grid;

   GridSelectionListener(RepertorizationSheet sheet, TextView textView, GridView grid) {
      this.sheet = sheet;
      this.textView = textView;
      this.grid = grid;
   }

   @Override
   public void onToggle(int position, boolean isChecked) {
      this.sheet.isRemedySearch = true;
      Element element = (Element)this.sheet.elementsBottom.get(position);
      if ((this.sheet.elementList != null) && (element != null)) {
         if (!isChecked) {
            this.sheet.pendingSelection = -1;
            this.textView.setText("");
         } else {
            // The name lookup matches the element number to each entry's "id", ignoring case. The
            // last match wins, and with no match the old text stays.
            for (HashMap<String, String> ele : this.sheet.elementList) {
               if (ele.get("id").equalsIgnoreCase(element.getNumber())) {
                  this.textView.setText(ele.get("elementName"));
               }
            }
            // The grid is moved to the toggled cell before the position is stored, so both refer
            // to the same index.
            this.grid.setSelection(position);
            this.sheet.pendingSelection = position;
         }
      }
   }
}

/*
 * Handles a toggle in the top element table of RepSheetWithRV. It sets isFirstRun, which the grid
 * click listeners test before highlighting the top adapter, and looks up the element in
 * elementsTop by position. On selection it writes the matching filterItems name to the label and
 * stores the position in pendingScroll. On deselection it clears the label and sets pendingScroll
 * to -1.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.widget.TextView;

import app.remedy.binding.PeriodicTableAdapter;
import app.element.Element;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reacts to toggling a cell of the top element grid of {@link RepSheetWithRV}:
 * shows the element's name in the label and remembers the toggled position.
 */
class ElementSelectListener implements
        PeriodicTableAdapter.OnCellToggleListener {
    final RepSheetWithRV sheet;
    final TextView label;
    ElementSelectListener(
            RepSheetWithRV rv, TextView labelView) {
        this.sheet = rv;
        this.label = labelView;
    }

    @Override
    public void onToggle(int position, boolean selected) {
        // This flag is set before the null checks, so even a toggle that finds no filter items
        // marks the top adapter for the next highlight.
        sheet.isFirstRun = true;
        Element el = (Element) sheet.elementsTop.get(position);

        ArrayList<HashMap<String, String>> filterItems = sheet.filterItems;
        if (filterItems != null && el != null) {
            if (!selected) {
                sheet.pendingScroll = -1;
                label.setText("");
            } else {

                // Items are compared by "id" against the element number, ignoring case, with no
                // break. If two items share an id the last name wins, and no match leaves the
                // label's previous text.
                for (HashMap<String, String> fItem : filterItems) {
                    if (fItem.get("id").equalsIgnoreCase(el.getNumber())) {
                        label.setText(fItem.get("elementName"));
                    }

                }
                sheet.pendingScroll = position;

            }
        }
    }
}

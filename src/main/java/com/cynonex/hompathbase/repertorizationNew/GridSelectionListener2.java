/*
 * Handles a toggle in the bottom element table of RepSheetWithRV, using elementsBottom and the
 * isSearchActive flag. Selecting a cell writes the matching filterItems name to the label, moves
 * the bound grid to that position and stores it in pendingScroll for the grid click listeners.
 * Deselecting clears the label and stores -1.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.widget.GridView;
import android.widget.TextView;

import app.remedy.binding.PeriodicTableAdapter;
import app.element.Element;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reacts to toggling a cell of the bottom element grid of {@link RepSheetWithRV}:
 * shows the element's name in the label, selects the grid position and
 * remembers it.
 */
class GridSelectionListener2 implements
        PeriodicTableAdapter.OnCellToggleListener {
    final RepSheetWithRV sheet;
    final GridView grid;
    final TextView label;
    GridSelectionListener2(
            RepSheetWithRV rv, TextView labelView,GridView gridView) {
        this.sheet = rv;
        this.label = labelView;
        this.grid = gridView;
    }

    @Override
    public void onToggle(int position, boolean selected) {
        // This flag is set before the null checks, so the next grid click updates the bottom
        // adapter even if this toggle found no filter items.
        sheet.isSearchActive = true;
        Element el = (Element) sheet.elementsBottom.get(position);

        ArrayList<HashMap<String, String>> filterItems = sheet.filterItems;
        if (filterItems != null && el != null) {
            if (!selected) {
                sheet.pendingScroll = -1;
                label.setText("");
            } else {
                // Matching is by "id" against the element number, ignoring case, with no break. A
                // repeated id leaves the last name, and no match keeps the label's previous text.
                for (HashMap<String, String> fItem : filterItems) {
                    if (fItem.get("id").equalsIgnoreCase(el.getNumber())) {
                        label.setText(fItem.get("elementName"));
                    }
                }
                // The grid is moved to the toggled position before that position is saved for the
                // highlight listeners.
                grid.setSelection(position);
                sheet.pendingScroll = position;
            }
        }
    }
}

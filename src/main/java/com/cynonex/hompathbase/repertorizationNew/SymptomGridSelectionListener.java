package com.cynonex.hompathbase.repertorizationNew;

import android.widget.GridView;
import android.widget.TextView;

import app.element.Element;
import app.remedy.binding.PeriodicTableAdapter;

import java.util.HashMap;

/**
 * Toggles in the bottom periodic table of {@link RepSheet}'s minerals dialog: shows the element's
 * name, selects the cell in the grid and remembers it (-1 after a deselect).
 */
class SymptomGridSelectionListener implements PeriodicTableAdapter.OnCellToggleListener {
    final RepSheet sheet;
    final TextView label;
    final GridView grid;

    SymptomGridSelectionListener(RepSheet sheet, TextView label, GridView grid) {
        this.sheet = sheet;
        this.label = label;
        this.grid = grid;
    }

    @Override
    public void onToggle(int position, boolean selected) {
        sheet.isBottomToggled = true;
        Element element = sheet.horizontalElements.get(position);
        if (!selected) {
            sheet.pendingSelection = -1;
            label.setText("");
            return;
        }
        for (HashMap<String, String> item : sheet.mineralList) {
            if (item.get("id").equalsIgnoreCase(element.getNumber())) {
                label.setText(item.get("elementName"));
            }
        }
        grid.setSelection(position);
        sheet.pendingSelection = position;
    }
}

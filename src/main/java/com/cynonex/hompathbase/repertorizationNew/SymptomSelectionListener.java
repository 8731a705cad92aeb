package com.cynonex.hompathbase.repertorizationNew;

import android.widget.TextView;

import app.element.Element;
import app.remedy.binding.PeriodicTableAdapter;

import java.util.HashMap;

/**
 * Toggles in the top periodic table of {@link RepSheet}'s minerals dialog: shows the element's
 * name and remembers the cell for the row and column buttons (-1 after a deselect).
 */
class SymptomSelectionListener implements PeriodicTableAdapter.OnCellToggleListener {
    final RepSheet sheet;
    final TextView label;

    SymptomSelectionListener(RepSheet sheet, TextView label) {
        this.sheet = sheet;
        this.label = label;
    }

    @Override
    public void onToggle(int position, boolean selected) {
        sheet.isTopToggled = true;
        Element element = sheet.verticalElements.get(position);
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
        sheet.pendingSelection = position;
    }
}

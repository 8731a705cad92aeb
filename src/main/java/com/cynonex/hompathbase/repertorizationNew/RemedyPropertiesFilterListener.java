/*
 * Collects the property grid's checked items in two forms: the whole maps go to the filter, and
 * their value strings go to selectedProperties. selectedProperties is cleared and refilled on each
 * Done.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompathbase.customegrid.CustomGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Done of {@link RepSheet}'s remedy property dialog: the checked properties become the properties
 * filter (none checked drops it).
 */
class RemedyPropertiesFilterListener implements View.OnClickListener {
    final RepSheet sheet;
    final CustomGridAdapter adapter;

    RemedyPropertiesFilterListener(RepSheet sheet, CustomGridAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
        ArrayList<HashMap<String, String>> selected = new ArrayList<>();
        sheet.selectedProperties.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            HashMap<String, String> item = (HashMap<String, String>) adapter.getItem(i);
            // Null items are skipped, and only an isSelected of "true", compared ignoring case,
            // counts as checked.
            if (item != null && "true".equalsIgnoreCase(item.get("isSelected"))) {
                selected.add(item);
                sheet.selectedProperties.add(item.get("value"));
            }
        }
        // Removing before the conditional put drops the old properties filter, so with no item
        // checked the map holds no properties entry at all.
        sheet.activeFilters.remove(RepertorizationSheet.FilterType.remedyPropertiesFilter);
        if (!selected.isEmpty()) {
            sheet.activeFilters.put(RepertorizationSheet.FilterType.remedyPropertiesFilter, selected);
        }
    }
}

/*
 * Turns the minerals dialog's choices into one list of ids: the hierarchyId of each mineralList
 * entry matching a selected element in either periodic table, then the ids of the records fetched
 * for the spinner's group. The list is stored as the minerals filter and the dialog closes.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import app.element.Element;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Done of {@link RepSheet}'s minerals dialog: the minerals of the selected elements (and of the
 * chosen group, 146001) become the minerals filter.
 */
class MineralsFilterListener implements View.OnClickListener {
    final RepSheet sheet;
    final GridView topGrid;
    final GridView bottomGrid;

    MineralsFilterListener(RepSheet sheet, GridView topGrid, GridView bottomGrid) {
        this.sheet = sheet;
        this.topGrid = topGrid;
        this.bottomGrid = bottomGrid;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> group = (HashMap<String, String>) sheet.hierarchySpinner.getSelectedItem();
        // The position is kept on the sheet, and position 0 adds no group records below.
        sheet.hierarchySelection = sheet.hierarchySpinner.getSelectedItemPosition();
        ArrayList<String> mineralIds = new ArrayList<>();
        for (GridView grid : new GridView[]{topGrid, bottomGrid}) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Element element = (Element) grid.getItemAtPosition(i);
                // Cells with an empty number are skipped. Every mineralList entry whose id equals
                // the number, ignoring case, adds its hierarchyId, so duplicates stay in the list.
                if (!TextUtils.isEmpty(element.getNumber()) && element.isSelected()) {
                    for (HashMap<String, String> item : sheet.mineralList) {
                        if (item.get("id").equalsIgnoreCase(element.getNumber())) {
                            mineralIds.add(item.get("hierarchyId"));
                        }
                    }
                }
            }
        }
        // Only a group chosen past position 0 adds the ids of its 146001 records, fetched with the
        // group map's id.
        if (sheet.hierarchySelection > 0) {
            for (HashMap<String, String> mineral : sheet.sheetData.fetchRecords(146001, new String[]{group.get("id")})) {
                mineralIds.add(mineral.get("id"));
            }
        }
        sheet.dialog.dismiss();
        // put replaces any earlier minerals filter, and an empty list is still stored.
        sheet.activeFilters.put(RepertorizationSheet.FilterType.remedyMinerals, mineralIds);
    }
}

/*
 * Gathers the symptom elements checked in two grids and turns them into hierarchy ids. If a
 * hierarchy is chosen in the spinner, it also adds every record id fetched for that hierarchy. It
 * stores the result as the sheet's remedyMinerals filter and reloads. The sheet's elementList
 * supplies the id-to-hierarchyId mapping, and its repertoryDb supplies the spinner-based records.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import app.element.Element;

import java.util.ArrayList;
import java.util.HashMap;

class ApplySymptomSelectionClickListener implements View.OnClickListener {
    final RepertorizationSheet sheet;
    final GridView firstGrid;
    final GridView secondGrid;

    ApplySymptomSelectionClickListener(RepertorizationSheet sheet, GridView firstGrid, GridView secondGrid) {
        this.sheet = sheet;
        this.firstGrid = firstGrid;
        this.secondGrid = secondGrid;
    }

    @Override
    public void onClick(View v) {

        HashMap<String, Object> selectedHierarchy = (HashMap<String, Object>) sheet.hierarchySpinner.getSelectedItem();
        // Spinner position 0 counts as no hierarchy choice; the check below adds records only for
        // positions above 0.
        sheet.selectedHierarchy = sheet.hierarchySpinner.getSelectedItemPosition();
        ArrayList<Element> list = new ArrayList<>();

        for (int i = 0; i < firstGrid.getAdapter().getCount(); i++) {
            Element elem = (Element) firstGrid.getItemAtPosition(i);
            // Only items with a non-empty number take part; blank cells are skipped even if marked
            // selected.
            if (!TextUtils.isEmpty(elem.getNumber())) {
                if (elem.isSelected()) {
                    list.add(elem);
                }
            }
        }

        for (int i = 0; i < secondGrid.getAdapter().getCount(); i++) {
            Element elem = (Element) secondGrid.getItemAtPosition(i);
            if (!TextUtils.isEmpty(elem.getNumber())) {
                if (elem.isSelected()) {
                    list.add(elem);
                }
            }
        }

        final ArrayList<Object> minIds = new ArrayList<>();
        for (Element elem : list) {
            for (HashMap map : sheet.elementList) {
                // Ids are compared ignoring case, and every matching row adds its hierarchyId, so
                // one element matching two rows adds two ids.
                if (((String) map.get("id")).equalsIgnoreCase(elem.getNumber())) {
                    minIds.add(map.get("hierarchyId"));
                }
            }
        }

        if (sheet.selectedHierarchy > 0) {
            for (HashMap map : sheet.repertoryDb.fetchRecords(146001, new String[]{(String) selectedHierarchy.get("id")})) {
                minIds.add(map.get("id"));
            }
        }

        sheet.dialog.dismiss();
        // The list replaces any earlier remedyMinerals entry and is stored even when empty.
        sheet.activeFilters.put(RepertorizationSheet.FilterType.remedyMinerals, minIds);
        sheet.new LoadSheetTask().execute();
    }
}

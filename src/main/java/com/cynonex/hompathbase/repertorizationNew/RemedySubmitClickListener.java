/*
 * Turns the element tables and group spinner of RepSheetWithRV into a mineral filter and reruns
 * repertorization with it. Selected elements with a non-empty number from both grids are mapped to
 * "hierarchyId" values through filterItems by matching "id". When the spinner is past its first
 * entry, the ids of records fetched for the spinner item's "id" are appended. Then the dialog
 * closes and LoadTask starts with FilterType.remedyMinerals and the list.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import app.element.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects the selected elements of both grids of {@link RepSheetWithRV}
 * (and the spinner's group, if any) and reruns the repertorization with
 * them as mineral filter.
 */
class RemedySubmitClickListener implements
        View.OnClickListener {
    final RepSheetWithRV sheet;
    final GridView symptomGrid;
    final GridView remedyGrid;

    RemedySubmitClickListener(
            RepSheetWithRV rv,
            GridView symptomGv,
            GridView remedyGv) {
        this.sheet = rv;
        this.symptomGrid = symptomGv;
        this.remedyGrid = remedyGv;
    }

    @Override
    public void onClick(View v) {

        HashMap<String, String> currentID = (HashMap<String, String>) sheet.filterSpinner.getSelectedItem();
        // The spinner position is kept on the sheet; position 0 means no group records are added
        // below.
        sheet.selectedElementIndex = sheet.filterSpinner.getSelectedItemPosition();

        ArrayList<Element> selectedItems = new ArrayList<>();
        for (int i = 0; i < symptomGrid.getAdapter().getCount(); i++) {

            Element element = (Element) symptomGrid.getItemAtPosition(i);
            // Cells with an empty number are skipped, so only elements carrying a number can be
            // selected into the filter.
            if (!TextUtils.isEmpty(element.getNumber())) {
                if (element.isSelected()) {
                    selectedItems.add(element);
                }
            }
        }
        for (int i = 0; i < remedyGrid.getAdapter().getCount(); i++) {
            Element element = (Element) remedyGrid.getItemAtPosition(i);
            if (!TextUtils.isEmpty(element.getNumber())) {
                if (element.isSelected()) {
                    selectedItems.add(element);
                }
            }

        }

        ArrayList<String> selectedIds = new ArrayList<>();

        // Each selected element is matched against every filter item, so a duplicated id in
        // filterItems adds its hierarchy id twice. Example: two selected elements whose items
        // carry hierarchy ids A and B, with the spinner at 0, send [A, B].
        for (Element element : selectedItems) {

            for (HashMap<String, String> filterItem : sheet.filterItems) {
                if (filterItem.get("id").equalsIgnoreCase(element.getNumber())) {
                    selectedIds.add(filterItem.get("hierarchyId"));
                }
            }
        }
        // currentID is read only past position 0, so the first spinner entry needs no "id" value.
        if (sheet.selectedElementIndex > 0) {
            List<HashMap<String, String>> remedies = sheet.repertoryData.fetchRecords(146001,
                    new String[]{currentID.get("id")});

            for (HashMap<String, String> remedy : remedies) {
                selectedIds.add(remedy.get("id"));
            }
        }
        // An empty selection at spinner position 0 is sent as the single id "-1", so LoadTask
        // still gets a non-empty mineral id list.
        if (selectedIds.isEmpty()) {
            selectedIds.add("-1");
        }

        sheet.dialog.dismiss();
        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.remedyMinerals, selectedIds);

    }
}

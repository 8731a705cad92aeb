/*
 * Turns the symptoms checked in a dialog into a cross or combine filter, chosen by the FilterType
 * tag of the tapped button. Each checked entry's fullSymptom text is replaced by its position in
 * the symptoms list, kept as a string. The resulting list goes both into the sheet's filterValues
 * and to a LoadTask.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.Toast;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class SymptomFilterClickListener implements View.OnClickListener {
    final RepSheetWithRV sheet;
    final CheckableListAdapter adapter;
    final ArrayList symptoms;

    SymptomFilterClickListener(RepSheetWithRV sheet, CheckableListAdapter adapter, ArrayList symptoms) {
        this.sheet = sheet;
        this.adapter = adapter;
        this.symptoms = symptoms;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> list = new ArrayList<>();
        // Any tag other than crossFilter or combineFilter reaches the default case: nothing is
        // stored and the dialog stays open.
        RepertorizationSheet.FilterType filterType = (RepertorizationSheet.FilterType) v.getTag();
        switch (filterType) {
            case crossFilter:
                for (int i = 0; i < adapter.getSelected().size(); i++) {
                    HashMap map = (HashMap) adapter.getSelected().get(i);
                    // indexOf finds the first equal string, so duplicates map to the first
                    // position and text absent from the list becomes "-1". With symptoms [a, b,
                    // c], for example, checking c then a gives ["2", "0"].
                    int idx = symptoms.indexOf(((String) map.get("fullSymptom")).toString());
                    list.add("" + idx);
                }

                // Fewer than two checked symptoms keeps the dialog open, stores nothing and shows
                // a toast. Cross and combine exclude each other: an accepted cross drops combine.
                if (list.size() >= 2) {
                    if (sheet.filterValues.containsKey(RepertorizationSheet.FilterType.combineFilter))
                        sheet.filterValues.remove(RepertorizationSheet.FilterType.combineFilter);
                    sheet.dialog.dismiss();
                    // The stored list and the one passed to LoadTask are the same object.
                    sheet.filterValues.put(RepertorizationSheet.FilterType.crossFilter, list);
                    sheet.new LoadTask().execute(RepertorizationSheet.FilterType.crossFilter, list);
                } else {
                    Toast.makeText(sheet, "Please select minimum two symptom", Toast.LENGTH_SHORT).show();
                }
                break;
            case combineFilter:

                for (int i = 0; i < adapter.getSelected().size(); i++) {
                    HashMap map = (HashMap) adapter.getSelected().get(i);
                    // Indices are built exactly as in the cross branch.
                    int idx = symptoms.indexOf(((String) map.get("fullSymptom")).toString());
                    list.add("" + idx);
                }

                // Same exclusion as in the cross branch: an accepted combine drops cross.
                if (list.size() >= 2) {
                    if (sheet.filterValues.containsKey(RepertorizationSheet.FilterType.crossFilter))
                        sheet.filterValues.remove(RepertorizationSheet.FilterType.crossFilter);
                    sheet.dialog.dismiss();
                    sheet.filterValues.put(RepertorizationSheet.FilterType.combineFilter, list);
                    sheet.new LoadTask().execute(RepertorizationSheet.FilterType.combineFilter, list);
                } else {
                    Toast.makeText(sheet, "Please select minimum two symptom", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }
}

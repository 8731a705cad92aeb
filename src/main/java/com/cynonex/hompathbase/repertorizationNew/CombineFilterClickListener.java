/*
 * On click, reads the filter type from the clicked view's tag, which must be a FilterType, and
 * collects the "fullSymptom" of each selected row. With two or more symptoms, it removes the other
 * type of the combine/cross pair and stores the list under this type, so this listener never
 * leaves both set. With fewer than two, a toast is shown.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.Toast;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Done of {@link RepSheet}'s combine/cross dialog (the type is the button's tag): at least two
 * checked symptoms become that filter, replacing the other of the pair.
 */
class CombineFilterClickListener implements View.OnClickListener {
    final RepSheet sheet;
    final CheckableListAdapter adapter;

    CombineFilterClickListener(RepSheet sheet, CheckableListAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RepertorizationSheet.FilterType filterType = (RepertorizationSheet.FilterType) v.getTag();
        ArrayList<String> symptoms = new ArrayList<>();
        for (int i = 0; i < adapter.getSelected().size(); i++) {
            symptoms.add(((HashMap<String, String>) adapter.getSelected().get(i)).get("fullSymptom"));
        }
        // Example: one checked symptom shows the toast, and the dialog stays open for more
        // selections.
        if (symptoms.size() >= 2) {
            // Picks the opposite member of the pair: for combineFilter it removes crossFilter, and
            // for anything else it removes combineFilter.
            sheet.activeFilters.remove(filterType == RepertorizationSheet.FilterType.combineFilter
                    ? RepertorizationSheet.FilterType.crossFilter : RepertorizationSheet.FilterType.combineFilter);
            sheet.dialog.dismiss();
            sheet.activeFilters.put(filterType, symptoms);
        } else {
            Toast.makeText(sheet, "Please select minimum two symptom", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Removes the symptoms ticked in the symptom table from the follow-up and from all five
 * clipboards. It then resets the sheet's labels and filters and reloads the sheet sorted by
 * descending totality. Only symptoms the follow-up helper reports as added are deleted; if nothing
 * is ticked, the click does nothing.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class DeleteSelectedSymptomsListener implements View.OnClickListener {
    private final RepSheet sheet;
    private final CheckableListAdapter symptomTable;

    DeleteSelectedSymptomsListener(RepSheet sheet, CheckableListAdapter symptomTable) {
        this.sheet = sheet;
        this.symptomTable = symptomTable;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<String> symptomsToRemove = new ArrayList<String>();
        for (int i = 0; i < symptomTable.getSelected().size(); i++) {
            // Each selected row is a map whose fullSymptom entry names the symptom.
            symptomsToRemove.add((String) ((HashMap) symptomTable.getSelected().get(i)).get("fullSymptom"));
        }

        if (!symptomsToRemove.isEmpty()) {

            for (String symptomNameToRemove : symptomsToRemove) {
                if (sheet.followUpHelper.isSymptomAdded(symptomNameToRemove)) {
                    HashMap<String, String> symptomToRemove = new HashMap<>();
                    // The delete call gets a map holding only the symptom name.
                    symptomToRemove.put("fullSymptom", symptomNameToRemove);
                    sheet.followUpHelper.deleteRemedy(symptomToRemove);
                    ClipboardStore.clipboard1.remove(symptomNameToRemove);
                    ClipboardStore.clipboard2.remove(symptomNameToRemove);
                    ClipboardStore.clipboard3.remove(symptomNameToRemove);
                    ClipboardStore.clipboard4.remove(symptomNameToRemove);
                    ClipboardStore.clipboard5.remove(symptomNameToRemove);
                }
            }

            // Both row lists are dropped before the reload starts.
            sheet.symptomRows = null;
            sheet.repertoryRows = null;
            sheet.dialog.dismiss();
            sheet.clipboardLabel = "Clipboard";
            sheet.setTitle("Repertorisation");
            sheet.activeFilters.clear();
            sheet.new LoadSheetTask().execute(RepertorizationSheet.SortType.totalityDesc);
        }
    }
}

package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delete of the delete-symptom dialog: removes the checked symptoms from the visit (272004) and
 * from all five clipboards, then repertorises the visit again with the clipboard label, title and
 * filters back to their defaults. With nothing checked the dialog stays open.
 */
class AddSelectedSymptomsListener implements View.OnClickListener {
    final RepSheetWithRV sheet;
    final CheckableListAdapter adapter;

    AddSelectedSymptomsListener(RepSheetWithRV sheet, CheckableListAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> symptoms = new ArrayList<>();
        for (int i = 0; i < adapter.getSelected().size(); i++) {
            symptoms.add((String) ((HashMap) adapter.getSelected().get(i)).get("fullSymptom"));
        }
        if (symptoms.isEmpty()) {
            return;
        }
        for (String symptom : symptoms) {
            // Quotes are doubled so the symptom stays inside the SQL string literal
            sheet.repertoryData.deleteRecord(272004, "fullSymptom = '" + symptom.replace("'", "''")
                    + "' AND followUpId = " + sheet.followUpId);
            sheet.followUpManager.removeSymptom(symptom);
            ClipboardStore.clipboard1.remove(symptom);
            ClipboardStore.clipboard2.remove(symptom);
            ClipboardStore.clipboard3.remove(symptom);
            ClipboardStore.clipboard4.remove(symptom);
            ClipboardStore.clipboard5.remove(symptom);
        }
        sheet.dialog.dismiss();
        sheet.clipboardLabel = "Clipboard";
        sheet.setTitle("Repertorisation");
        sheet.selectedProperties.clear();
        sheet.resetFilters();
        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.symptomWeightage, null);
    }
}

/*
 * Collects the six form fields into a prescription row for the editor's follow-up and passes it to
 * RemedyEditor.saveRemedy. The button label set by bindForm picks the mode. 'Add' inserts with
 * code 273000 after a case-insensitive duplicate check against remedyList; any other label updates
 * the selected row with code 273001.
 */
package com.cynonex.hompathbase.followups.forms;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class SaveRemedyListener implements View.OnClickListener {
    final RemedyEditor editor;
    final TextView button;

    SaveRemedyListener(RemedyEditor editor, TextView button) {
        this.editor = editor;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("remedy", editor.remedyField.getText().toString());
        map.put("dosage", editor.dosageField.getText().toString());
        map.put("potency", editor.potencyField.getText().toString());
        map.put("repetition", editor.repetitionField.getText().toString());
        map.put("days", editor.daysField.getText().toString());
        map.put("pres_type", editor.presTypeField.getText().toString());
        map.put("followUpId", editor.followUpId);
        int count = 273000;

        if (button.getText().toString().equalsIgnoreCase("add")) {
            ArrayList<HashMap<String, String>> remedyList = editor.remedyList;
            // Example: entering 'arnica' while 'Arnica' is already in remedyList shows the toast
            // and saves nothing.
            if (remedyList != null && remedyList.size() > 0) {
                for (HashMap<String, String> remedy : editor.remedyList) {
                    if (remedy.get("remedy").equalsIgnoreCase(map.get("remedy"))) {
                        Toast.makeText(editor.context, "Remedy already added.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        } else {
            count = 273001;
            // An update needs the selected row's id, which saveRemedy places in its where clause.
            map.put("id", editor.selectedRemedy.get("id"));
        }

        editor.saveRemedy(map, count);
    }
}

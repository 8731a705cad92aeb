/*
 * Opens the value picker for the tapped form field. The view id is mapped to a picker title and a
 * category code, which decides the list loaded and where new values are saved.
 */
package com.cynonex.hompathbase.followups.forms;

import android.view.View;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

class FieldClickListener implements View.OnClickListener {
    final RemedyEditor editor;

    FieldClickListener(RemedyEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        String title = "";
        int count = 0;

        // Example: tapping the potency field gives title 'Potency' and code 172000, which
        // AddValueListener later saves under 2750000. These mappings must match
        // FieldFocusListener's.
        switch (v.getId()) {
            case R.id.remedyName:
                title = "Remedies";
                count = 120000;
                break;
            case R.id.dosage:
                title = "Dosage";
                count = 173000;
                break;
            case R.id.potency:
                title = "Potency";
                count = 172000;
                break;
            case R.id.repetition:
                title = "Repetition";
                count = 174000;
                break;
            case R.id.days:
                title = "Days";
                count = 176000;
                break;
            case R.id.pres_type:
                title = "Prescription Type";
                count = 177000;
                break;
            default:
                // Any view other than the six form fields returns without opening a picker.
                return;
        }

        // The cast holds because bindForm attaches this listener only to the six MaterialEditText
        // fields.
        editor.showPicker(title, count, (MaterialEditText) v);
    }
}

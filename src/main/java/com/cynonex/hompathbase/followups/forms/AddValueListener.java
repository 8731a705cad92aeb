/*
 * Handles the done button of the value picker. It stores the typed entry as a user value for the
 * picker's category and copies it into the form field. The category code is chosen by
 * FieldClickListener or FieldFocusListener and passed through showPicker, and it picks the record
 * type to save. editor.dialogItems, filled when the picker's list loads, supplies the values used
 * for the duplicate check.
 */
package com.cynonex.hompathbase.followups.forms;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.session.AppUtils;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

class AddValueListener implements View.OnClickListener {
    final RemedyEditor editor;
    final EditText input;
    final int category;
    final MaterialEditText field;

    AddValueListener(RemedyEditor editor, EditText input, int category, MaterialEditText field) {
        this.editor = editor;
        this.input = input;
        this.category = category;
        this.field = field;
    }

    @Override
    public void onClick(View v) {

        if (!TextUtils.isEmpty(input.getText().toString())) {
            editor.dialog.dismiss();

            // The picker is already dismissed at this point, so a duplicate shows its toast after
            // the list has closed. The typed text is lowercased before it is compared with the
            // 'text' values extracted from dialogItems.
            if (!AppUtils.extractValues(editor.dialogItems, "text", true).contains(input.getText().toString().toLowerCase())) {
                HashMap<String, String> map = new HashMap<>();

                // Each category code maps to one save code. For example, Potency (172000) is saved
                // under 2750000 with the value in 'text'. Remedies (120000) is the one case that
                // stores the value under 'remedyName' instead. A code with no case saves nothing.
                switch (category) {
                    case 120000:
                        map.put("remedyName", input.getText().toString());
                        map.put("isUser", "1");

                        editor.dataHelper.saveRecord(220001, map);
                        break;
                    case 172000:
                        map.put("text", input.getText().toString());
                        map.put("isUser", "1");

                        editor.dataHelper.saveRecord(2750000, map);
                        break;
                    case 173000:
                        map.put("text", input.getText().toString());
                        map.put("isUser", "1");

                        editor.dataHelper.saveRecord(2760000, map);
                        break;
                    case 174000:
                        map.put("text", input.getText().toString());
                        map.put("isUser", "1");

                        editor.dataHelper.saveRecord(2770000, map);
                        break;
                    case 176000:
                        map.put("text", input.getText().toString());
                        map.put("isUser", "1");

                        editor.dataHelper.saveRecord(2780000, map);
                        break;
                    case 177000:
                        map.put("text", input.getText().toString());
                        map.put("isUser", "1");

                        editor.dataHelper.saveRecord(2790000, map);
                        break;
                }

                // Runs after the switch for every category, so the field is filled even when no
                // save branch matched.
                field.setText(input.getText());
            } else {
                Toast.makeText(editor.context, "This value is already in the list", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Empty input only closes the picker and leaves the field unchanged.
            editor.dialog.dismiss();
        }
    }
}

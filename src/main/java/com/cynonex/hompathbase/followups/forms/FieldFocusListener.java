/*
 * Opens the same value pickers as FieldClickListener when a form field gains focus, so reaching a
 * field by focus also brings up its list. Its id-to-title and id-to-code mapping duplicates
 * FieldClickListener's, so a change to one must be mirrored in the other. Each case calls
 * showPicker itself. Ids outside the six fields fall through the switch and open nothing.
 */
package com.cynonex.hompathbase.followups.forms;

import android.view.View;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

class FieldFocusListener implements View.OnFocusChangeListener {
    final RemedyEditor editor;

    FieldFocusListener(RemedyEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored; only gaining focus opens a picker.
        if (!hasFocus)
            return;

        String title = "";
        int count = 0;

        // When focus and click both fire for one tap, the second showPicker call dismisses the
        // first dialog, so only one picker stays open.
        switch (v.getId()) {
            case R.id.remedyName:
                title = "Remedies";
                count = 120000;
                editor.showPicker(title, count, (MaterialEditText) v);
                break;
            case R.id.dosage:
                title = "Dosage";
                count = 173000;
                editor.showPicker(title, count, (MaterialEditText) v);
                break;
            case R.id.potency:
                title = "Potency";
                count = 172000;
                editor.showPicker(title, count, (MaterialEditText) v);
                break;
            case R.id.repetition:
                title = "Repetition";
                count = 174000;
                editor.showPicker(title, count, (MaterialEditText) v);
                break;
            case R.id.days:
                title = "Days";
                count = 176000;
                editor.showPicker(title, count, (MaterialEditText) v);
                break;
            case R.id.pres_type:
                title = "Prescription Type";
                count = 177000;
                editor.showPicker(title, count, (MaterialEditText) v);
                break;
        }
    }
}

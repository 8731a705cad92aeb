/*
 * Click handler that opens the physician form's date picker for its birthdate field, whichever
 * view was clicked.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class FieldClickListener implements View.OnClickListener {
    final NewPhysician physician;

    FieldClickListener(NewPhysician physician) {
        this.physician = physician;
    }

    @Override
    public void onClick(View v) {
        physician.showDatePicker(physician.birthdate);
    }
}

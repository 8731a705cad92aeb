/*
 * Focus handler that opens the physician form's date picker for the birthdate field when the
 * watched view gains focus, ignoring focus loss.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class FieldFocusListener implements View.OnFocusChangeListener {
    final NewPhysician physician;

    FieldFocusListener(NewPhysician physician) {
        this.physician = physician;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus){
            physician.showDatePicker(physician.birthdate);
        }
    }
}

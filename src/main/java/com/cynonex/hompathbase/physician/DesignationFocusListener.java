/*
 * Focus handler that opens the same "Designation" picker, code 181000, when the watched view gains
 * focus; losing focus does nothing.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class DesignationFocusListener implements View.OnFocusChangeListener {
    final NewPhysician physician;
    DesignationFocusListener(NewPhysician physician) {
        this.physician = physician;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            physician.showPicker("Designation", 181000, physician.designation);
    }
}

/*
 * Click handler that opens the physician form's picker titled "Designation" with code 181000,
 * targeting the form's designation field.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class DesignationClickListener implements View.OnClickListener {
    final NewPhysician physician;
    DesignationClickListener(NewPhysician physician) {
        this.physician = physician;
    }
    @Override
    public void onClick(View v) {
        physician.showPicker("Designation", 181000, physician.designation);
    }
}

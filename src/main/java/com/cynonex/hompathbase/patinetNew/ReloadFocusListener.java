/*
 * On gaining focus, opens the registrationDate picker unless NewPatient.flag is set; a set flag is
 * cleared and skips just that one focus, so the following focus gain opens the picker.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class ReloadFocusListener implements View.OnFocusChangeListener {

    final NewPatient patient;

    ReloadFocusListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            if (patient.flag) {
                patient.flag = false;
            } else {
                patient.showDatePicker(patient.registrationDate, false);
            }
        }
    }
}

/*
 * On a click, opens NewPatient's date picker for registrationDate, passing false as the second
 * argument.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final NewPatient patient;

    ReloadClickListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showDatePicker(patient.registrationDate, false);
    }
}

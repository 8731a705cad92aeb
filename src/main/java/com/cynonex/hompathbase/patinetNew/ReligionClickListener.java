/*
 * On a click, asks NewPatient to show its "Religion" dialog with code 196000 for the religion
 * field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class ReligionClickListener implements View.OnClickListener {

    final NewPatient patient;

    ReligionClickListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showDialog("Religion", 196000, patient.religion);
    }
}

/*
 * On a click, asks NewPatient to show its "Diet" dialog with code 192000 for the diet field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class DietClickListener implements View.OnClickListener {

    final NewPatient patient;

    DietClickListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showDialog("Diet", 192000, patient.diet);
    }
}

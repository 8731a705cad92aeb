/*
 * Opens the "Diet" dialog with code 192000 for the diet field only when the view gains focus;
 * losing focus is ignored.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class DietFocusListener implements View.OnFocusChangeListener {

    final NewPatient patient;

    DietFocusListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            patient.showDialog("Diet", 192000, patient.diet);
        }
    }
}

/*
 * Opens the "Religion" dialog with code 196000 for the religion field only when the view gains
 * focus; losing focus is ignored.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class ReligionFocusListener implements View.OnFocusChangeListener {

    final NewPatient patient;

    ReligionFocusListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            patient.showDialog("Religion", 196000, patient.religion);
        }
    }
}

/*
 * Opens the "Marital Status" dialog with code 195000 for maritalStatus only when the view gains
 * focus; there is no click counterpart among these listeners.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class MaritalStatusFocusListener implements View.OnFocusChangeListener {

    final NewPatient patient;

    MaritalStatusFocusListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            patient.showDialog("Marital Status", 195000, patient.maritalStatus);
        }
    }
}

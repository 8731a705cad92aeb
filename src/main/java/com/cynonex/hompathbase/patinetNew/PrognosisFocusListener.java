/*
 * Opens the "Prognosis" dialog with code 193000 for the prognosis field only when the view gains
 * focus; losing focus is ignored.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class PrognosisFocusListener implements View.OnFocusChangeListener {

    final NewPatient patient;

    PrognosisFocusListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b) {
            patient.showDialog("Prognosis", 193000, patient.prognosis);
        }
    }
}

/*
 * On a click, asks NewPatient to show its "Prognosis" dialog with code 193000 for the prognosis
 * field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class PrognosisClickListener implements View.OnClickListener {

    final NewPatient patient;

    PrognosisClickListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showDialog("Prognosis", 193000, patient.prognosis);
    }
}

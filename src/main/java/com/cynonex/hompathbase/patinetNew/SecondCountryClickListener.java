/*
 * On a click, asks NewPatient to show its "Country" dialog with code 200020, targeting
 * permanentCountryField rather than the current-address field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class SecondCountryClickListener implements View.OnClickListener {

    final NewPatient patient;

    SecondCountryClickListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showDialog("Country", 200020, patient.permanentCountryField);
    }
}

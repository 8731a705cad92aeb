/*
 * On a click, asks NewPatient to show its "Country" dialog with code 200020, targeting
 * currentCountryField.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CountryClickListener implements View.OnClickListener {

    final NewPatient patient;

    CountryClickListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showDialog("Country", 200020, patient.currentCountryField);
    }
}

/*
 * When the view gains focus, opens the same "Country" dialog with code 200020 for
 * currentCountryField; losing focus does nothing.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CountryFocusListener implements View.OnFocusChangeListener {

    final NewPatient patient;

    CountryFocusListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b) {
            patient.showDialog("Country", 200020, patient.currentCountryField);
        }
    }
}

/*
 * Does the same as CityClickListener2 but on focus: when the view gains focus it opens the "City"
 * filtered dialog with currentStateCode, and losing focus does nothing.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CityFocusListener2 implements View.OnFocusChangeListener {

    final NewPatient patient;

    CityFocusListener2(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            patient.showFilteredListDialog("City", 200040, patient.currentCityField,
                    new String[]{patient.currentStateCode});
        }
    }
}

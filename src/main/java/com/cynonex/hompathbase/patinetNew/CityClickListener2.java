/*
 * On a click, asks NewPatient for its "City" filtered list dialog with code 200040 and
 * currentCityField, passing currentStateCode as the single filter value, read at click time.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CityClickListener2 implements View.OnClickListener {

    final NewPatient patient;

    CityClickListener2(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showFilteredListDialog("City", 200040, patient.currentCityField,
                new String[]{patient.currentStateCode});
    }
}

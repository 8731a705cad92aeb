/*
 * On a click, opens the "State" filtered list dialog with code 200030 for currentStateField,
 * passing currentCountryCode, read at click time, as the single filter value.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class StateClickListener implements View.OnClickListener {

    final NewPatient patient;

    StateClickListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showFilteredListDialog("State", 200030,
                patient.currentStateField, new String[]{patient.currentCountryCode});
    }
}

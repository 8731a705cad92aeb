/*
 * On a click, opens the "State" filtered list dialog with code 200030 for permanentStateField,
 * passing permanentCountryCode, read at click time, as the single filter value.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class SecondStateClickListener implements View.OnClickListener {

    final NewPatient patient;

    SecondStateClickListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onClick(View view) {
        patient.showFilteredListDialog("State", 200030,
                patient.permanentStateField, new String[]{patient.permanentCountryCode});
    }
}

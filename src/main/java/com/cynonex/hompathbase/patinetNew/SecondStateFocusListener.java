/*
 * When the view gains focus, opens the "State" filtered dialog with code 200030 for
 * permanentStateField, passing permanentCountryCode as the filter value; losing focus does
 * nothing.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class SecondStateFocusListener implements View.OnFocusChangeListener {

    final NewPatient patient;

    SecondStateFocusListener(NewPatient patient) {
        this.patient = patient;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            patient.showFilteredListDialog("State", 200030, patient.permanentStateField,
                    new String[]{patient.permanentCountryCode});
        }
    }
}

/*
 * Opens the currency picker on a NewPatient form when a view is clicked, passing the title, a list
 * code and the form's currency field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CurrencyClickListener implements View.OnClickListener {
    final NewPatient newPatient;

    CurrencyClickListener(final NewPatient newPatient) {
        this.newPatient = newPatient;
    }

    @Override
        public void onClick(final View view) {
        final NewPatient patient = newPatient;
        patient.showDialog("Currency", 197000, patient.currency);
    }
}

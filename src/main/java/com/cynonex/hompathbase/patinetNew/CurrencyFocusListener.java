/*
 * Opens the currency picker on a NewPatient form whenever the view gains focus, with the same
 * arguments as the click listener.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CurrencyFocusListener implements View.OnFocusChangeListener {
    final NewPatient newPatient;

    CurrencyFocusListener(final NewPatient newPatient) {
        this.newPatient = newPatient;
    }

    @Override
        public void onFocusChange(final View view, final boolean hasFocus) {
        // onFocusChange fires on focus loss too, so only a gain opens the dialog.
        if (hasFocus) {
            final NewPatient patient = newPatient;
            patient.showDialog("Currency", 197000, patient.currency);
        }
    }
}

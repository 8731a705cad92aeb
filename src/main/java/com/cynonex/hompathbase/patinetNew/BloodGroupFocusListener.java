/*
 * Opens the same blood group picker as the click listener, but only when the view gains focus.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class BloodGroupFocusListener implements View.OnFocusChangeListener {
    final NewPatient newPatient;

    BloodGroupFocusListener(final NewPatient newPatient) {
        this.newPatient = newPatient;
    }

    @Override
        public void onFocusChange(final View view, final boolean hasFocus) {
        // onFocusChange also fires when focus leaves, so this check stops the dialog from opening
        // again as the user moves off the field.
        if (hasFocus) {
            final NewPatient patient = newPatient;
            patient.showDialog("Blood Group", 191000, patient.bloodGroup);
        }
    }
}

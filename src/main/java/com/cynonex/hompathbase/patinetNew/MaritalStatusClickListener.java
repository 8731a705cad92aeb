/*
 * Opens the marital status picker on a NewPatient form when a view is clicked, passing the title,
 * a list code and the form's maritalStatus field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class MaritalStatusClickListener implements View.OnClickListener {
    final NewPatient newPatient;

    MaritalStatusClickListener(final NewPatient newPatient) {
        this.newPatient = newPatient;
    }

    @Override
        public void onClick(final View view) {
        final NewPatient patient = newPatient;
        patient.showDialog("Marital Status", 195000, patient.maritalStatus);
    }
}

/*
 * Opens the blood group picker on a NewPatient form when a view is clicked, passing the title, a
 * list code and the form's bloodGroup field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class BloodGroupClickListener implements View.OnClickListener {
    final NewPatient newPatient;

    BloodGroupClickListener(final NewPatient newPatient) {
        this.newPatient = newPatient;
    }

    @Override
        public void onClick(final View view) {
        final NewPatient patient = newPatient;
        patient.showDialog("Blood Group", 191000, patient.bloodGroup);
    }
}

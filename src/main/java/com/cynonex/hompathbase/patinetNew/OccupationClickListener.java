/*
 * Opens the occupation picker on a NewPatient form when a view is clicked, passing the title, a
 * list code and the form's occupation field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class OccupationClickListener implements View.OnClickListener {
    final NewPatient newPatient;

    OccupationClickListener(final NewPatient newPatient) {
        this.newPatient = newPatient;
    }

    @Override
        public void onClick(final View view) {
        final NewPatient patient = newPatient;
        patient.showDialog("Occupation", 194000, patient.occupation);
    }
}

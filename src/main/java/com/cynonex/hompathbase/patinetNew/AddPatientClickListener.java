/*
 * Opens the NewPatient activity for a result with request code 1001, which
 * PatientListFragment.onActivityResult checks before reloading the list.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.Intent;
import android.view.View;

class AddPatientClickListener implements View.OnClickListener {

    final PatientListFragment fragment;

    AddPatientClickListener(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), NewPatient.class);
        fragment.startActivityForResult(i, 1001);
    }
}

package com.cynonex.hompathbase.patinetNew;

import android.view.View;

import com.cynonex.hompathbase.temp.items2.PatientItem;

/**
 * Handles a tap on a patient row and reports that row's patient ID to the fragment's listener.
 */
class PatientSelectListener implements b.g.a.e_2.c_2<b.g.a.j> {

    final PatientListFragment fragment;

    PatientSelectListener(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(View view, b.g.a.f_2<b.g.a.j> iterableFragmentAdapter, b.g.a.j listItem, int i) {
        // The tapped position is stored even when nothing is reported, so the list setup can
        // reapply it later.
        fragment.patientDataProvider.sortOrder = i;

        PatientItem selectedPatient = (PatientItem) listItem;
        if (selectedPatient != null && fragment.listener != null) {
            // The subtitle text is passed as the patient ID, and selectFirst is false for a row
            // tap.
            fragment.listener.onPatientSelected(selectedPatient.subtitleHolder.getText(), false);
        }
        return false;
    }
}

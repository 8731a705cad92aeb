/*
 * Handles a row click by saving its position in the fragment's repository and sending the clicked
 * item's subtitle text, as the patient id, to the fragment's listener with selectFirst false.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

import com.cynonex.hompathbase.temp.items2.PatientItem;

class PatientSelectListener implements com.mikepenz.fastadapter.FastAdapter.OnClickListener<com.mikepenz.fastadapter.IItem> {

    final PatientListFragment fragment;

    PatientSelectListener(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClick(View view, com.mikepenz.fastadapter.IAdapter<com.mikepenz.fastadapter.IItem> iterableFragmentAdapter, com.mikepenz.fastadapter.IItem listItem, int i) {
        // Stored even when no listener is set, so PatientListFragment can reselect and scroll to
        // this row the next time its view is created.
        fragment.patientDataProvider.sortOrder = i;

        PatientItem selectedPatient = (PatientItem) listItem;
        if (selectedPatient != null && fragment.listener != null) {
            fragment.listener.onPatientSelected(selectedPatient.subtitleHolder.getText().toString(), false);
        }
        // Returning false leaves the click unconsumed.
        return false;
    }
}

/*
 * Handles Yes on the speed-case prompt by marking the patient as selected in the fragment's views
 * and session. It then reports to the selection listener or reloads the details, and calls the
 * follow-up helper's syncSymptoms last.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.DialogInterface;
import android.view.View;

import com.cynonex.hompath.R;

class SelectPatientDialogListener implements DialogInterface.OnClickListener {
    final PatientDetailsFragment fragment;
    final String patientId;

    SelectPatientDialogListener(final PatientDetailsFragment fragment, final String patientId) {
        this.fragment = fragment;
        this.patientId = patientId;
    }

    @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
        fragment.moreImage.setVisibility(View.VISIBLE);
        fragment.selectButton.setText("Deselect");
        dialogInterface.dismiss();
        // The session is written before syncSymptoms runs at the end, so that call sees the new
        // patient's id, name and gender.
        fragment.session.setPatientId(patientId);
        fragment.session.setPatientName(fragment.nameText.getText().toString());
        fragment.session.setPatientGender(fragment.genderText.getText().toString());
        // The listener route is taken when the activity has no mobileView and a listener is set;
        // this path passes false.
        if (fragment.getActivity().findViewById(R.id.mobileView) == null && fragment.selectionListener != null) {
            fragment.selectionListener.onSelectionChanged(false);
        }
        else {
            PatientDetailsFragment.reloadPatient(fragment, patientId);
        }
        fragment.followUpHelper.syncSymptoms();
    }
}

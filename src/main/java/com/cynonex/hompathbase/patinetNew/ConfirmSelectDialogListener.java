/*
 * Handles Continue on the symptom-removal confirmation by marking the parent's patient as selected
 * in the fragment's views and in the session. It then discards the follow-up and either tells the
 * selection listener or reloads the details in place, and finally shows a toast. Name and gender
 * are copied from the fragment's text views, so those must already show this patient.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.cynonex.hompath.R;

class ConfirmSelectDialogListener implements DialogInterface.OnClickListener {
    final RemoveSymptomsDialogListener parent;

    ConfirmSelectDialogListener(final RemoveSymptomsDialogListener parent) {
        this.parent = parent;
    }

    @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
        final PatientDetailsFragment fragment = parent.fragment;
        fragment.moreImage.setVisibility(View.VISIBLE);
        fragment.selectButton.setText("Deselect");
        fragment.session.setPatientId(parent.patientId);
        fragment.session.setPatientName(fragment.nameText.getText().toString());
        fragment.session.setPatientGender(fragment.genderText.getText().toString());
        fragment.followUpHelper.discardFollowUp();
        // With no mobileView in the activity and a listener set, the listener is told. In every
        // other case, including layouts that have mobileView, the fragment reloads its own
        // patient.
        if (fragment.getActivity().findViewById(R.id.mobileView) == null && fragment.selectionListener != null) {
            fragment.selectionListener.onSelectionChanged(true);
        }
        else {
            PatientDetailsFragment.reloadPatient(fragment, parent.patientId);
        }
        Toast.makeText(fragment.getActivity(), (CharSequence)"Patient successfully selected.", Toast.LENGTH_LONG).show();
    }
}

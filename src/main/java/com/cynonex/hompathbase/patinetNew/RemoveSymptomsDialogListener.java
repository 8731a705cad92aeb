/*
 * Handles No on the speed-case prompt from selectPatient by closing that prompt and asking again,
 * warning that recorded symptoms will be removed. Continue goes to ConfirmSelectDialogListener,
 * which selects the patient, and Cancel goes to DismissDialogListener, which only closes the
 * dialog. Both receive this listener to reach the fragment and patient id.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.DialogInterface;

class RemoveSymptomsDialogListener implements DialogInterface.OnClickListener {
    final PatientDetailsFragment fragment;
    final String patientId;

    RemoveSymptomsDialogListener(final PatientDetailsFragment fragment, final String patientId) {
        this.fragment = fragment;
        this.patientId = patientId;
    }

    @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("");
        builder.setMessage("This will remove all your recorded symptom ?");
        builder.setPositiveButton("Continue", (DialogInterface.OnClickListener)new ConfirmSelectDialogListener(this));
        builder.setNegativeButton("Cancel", (DialogInterface.OnClickListener)new DismissDialogListener(this));
        builder.create().show();
    }
}

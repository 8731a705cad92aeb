package com.cynonex.hompathbase.patinetNew;

import android.content.DialogInterface;

/**
 * No answer to the speed-case question: asks a second time before the symptoms are discarded.
 */
class RemoveSymptomsDialogListener implements DialogInterface.OnClickListener {
    final PatientDetailsFragment fragment;
    final String patientId;

    RemoveSymptomsDialogListener(final PatientDetailsFragment fragment, final String patientId) {
        this.fragment = fragment;
        this.patientId = patientId;
    }

    @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
        // The first question closes before the confirmation opens, so only one of them is on
        // screen.
        dialogInterface.dismiss();
        final android.support.v7.app.l.a_2 builder = new android.support.v7.app.l.a_2(fragment.d());
        builder.a("");
        builder.b("This will remove all your recorded symptom ?");
        builder.b("Continue", (DialogInterface.OnClickListener)new ConfirmSelectDialogListener(this));
        builder.a("Cancel", (DialogInterface.OnClickListener)new DismissDialogListener(this));
        builder.a().show();
    }
}

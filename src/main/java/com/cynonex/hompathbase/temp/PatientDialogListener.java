/*
 * Dialog button handler that clears the stored patient info through the fragment's appPrefs, then
 * clicks MainActivity's patientButton. The clear runs first, so the patient flow that button
 * starts sees no previous patient.
 */
package com.cynonex.hompathbase.temp;

import android.content.DialogInterface;

class PatientDialogListener implements DialogInterface.OnClickListener {
    final MoreOptionsFragment fragment;

    PatientDialogListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.appPrefs.clearPatientInfo();
        ((MainActivity) this.fragment.getActivity()).patientButton.performClick();
    }
}

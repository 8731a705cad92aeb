/*
 * Dialog button handler that clears the stored patient info through the fragment's appPrefs, then
 * clicks MainActivity's repertoryButton. The clear runs before the click, so whatever that button
 * triggers finds no patient info.
 */
package com.cynonex.hompathbase.temp;

import android.content.DialogInterface;

class PatientDialogCancelListener implements DialogInterface.OnClickListener {
    final MoreOptionsFragment fragment;

    PatientDialogCancelListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.appPrefs.clearPatientInfo();
        ((MainActivity) this.fragment.getActivity()).repertoryButton.performClick();
    }
}

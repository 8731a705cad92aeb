/*
 * Dialog button handler that dismisses the dialog, then simulates a click on the hosting
 * MainActivity's patientButton, so whatever that button's own listener does runs next.
 */
package com.cynonex.hompathbase.temp;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final MoreOptionsFragment fragment;

    DialogConfirmListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ((MainActivity) this.fragment.getActivity()).patientButton.performClick();
    }
}

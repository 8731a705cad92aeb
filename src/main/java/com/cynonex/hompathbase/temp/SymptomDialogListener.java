/*
 * Dialog button handler that discards the fragment's pending follow-up through followupManager,
 * then dismisses the dialog.
 */
package com.cynonex.hompathbase.temp;

import android.content.DialogInterface;

class SymptomDialogListener implements DialogInterface.OnClickListener {
    final MoreOptionsFragment fragment;

    SymptomDialogListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.followupManager.discardFollowUp();
        dialogInterface.dismiss();
    }
}

/*
 * Closes the symptom-removal confirmation on Cancel, so the patient stays unselected and nothing
 * in the fragment or session changes.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RemoveSymptomsDialogListener parent;

    DismissDialogListener(final RemoveSymptomsDialogListener parent) {
        this.parent = parent;
    }

    @Override
        public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}

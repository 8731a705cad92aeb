/*
 * Done-button handler for the symptom grid dialog; it dismisses whatever dialog the sheet holds at
 * click time.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final SymptomGridDialogListener parent;

    DialogDismissClickListener(SymptomGridDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.sheet.dialog.dismiss();
    }
}

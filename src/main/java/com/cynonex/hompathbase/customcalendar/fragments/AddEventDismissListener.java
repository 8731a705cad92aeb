/*
 * Closes the dialog it is attached to when one of its buttons is pressed, with no other effect.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.content.DialogInterface;

class AddEventDismissListener implements DialogInterface.OnClickListener {
    final AddEventFragment owner;

    AddEventDismissListener(AddEventFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dlg, int whichButton) {
        dlg.dismiss();
    }
}

/*
 * Dismisses the dialog it belongs to when pressed, leaving the shown event and the calendar
 * untouched.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final EventDetailsFragment owner;

    CancelDeleteListener(EventDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dlg, int whichButton) {
        dlg.dismiss();
    }
}

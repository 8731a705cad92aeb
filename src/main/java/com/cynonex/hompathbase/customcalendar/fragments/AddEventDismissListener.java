package com.cynonex.hompathbase.customcalendar.fragments;

import android.content.DialogInterface;

class AddEventDismissListener implements DialogInterface.OnClickListener {
    final AddEventFragment owner;

    AddEventDismissListener(AddEventFragment this$0) {
        owner = this$0;
    }

    /**
     * Closes the dialog whichever button was pressed, with no change to the event.
     */
    @Override
    public void onClick(DialogInterface dlg, int whichButton) {
        dlg.dismiss();
    }
}

/*
 * Negative-button handler for the save-case dialog built in MainGridClickListener. Its onClick
 * does nothing, so pressing Cancel only lets the AlertDialog close itself.
 */
package com.cynonex.hompathbase.temp;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final MainGridClickListener listener;

    NoOpDialogClickListener(MainGridClickListener mainGridClickListener) {
        this.listener = mainGridClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}

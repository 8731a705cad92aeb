/*
 * Passes a tap on the delete control to the details fragment, which shows the delete confirmation
 * dialog.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final EventDetailsFragment owner;

    DeleteClickListener(EventDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showDeleteDialog();
    }
}

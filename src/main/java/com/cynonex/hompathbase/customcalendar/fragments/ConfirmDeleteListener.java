/*
 * Deletes the shown event from the repository by its id, then asks the calendar callback to
 * refresh, so the refresh runs after the removal.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final EventDetailsFragment owner;

    ConfirmDeleteListener(EventDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.eventRepository.deleteEvent(owner.event.getId());
        owner.calendarCallback.refresh();
    }
}

/*
 * Opens a date picker on the event's current start date; StartDateSetListener handles the chosen
 * date and reaches the add-event fragment through this listener.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.DatePickerDialog;
import android.view.View;

class StartDateClickListener implements View.OnClickListener {
    final AddEventFragment owner;

    StartDateClickListener(AddEventFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Opens on the event's start date; the picker's month is zero-based.
        new DatePickerDialog(owner.getActivity(), new StartDateSetListener(this), owner.event.getStartYear(), owner.event.getStartMonth() - 1, owner.event.getStartDay()).show();
    }
}

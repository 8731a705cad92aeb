/*
 * Opens a 12-hour time picker set to the event's start hour and minute; StartTimeSetListener
 * receives the result.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.TimePickerDialog;
import android.view.View;

class StartTimeClickListener implements View.OnClickListener {
    final AddEventFragment owner;

    StartTimeClickListener(AddEventFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The hour passed in is on the 0 to 23 scale even though false selects the 12-hour layout.
        new TimePickerDialog(owner.getActivity(), new StartTimeSetListener(this), owner.event.getStartHour(), owner.event.getStartMinute(), false).show();
    }
}

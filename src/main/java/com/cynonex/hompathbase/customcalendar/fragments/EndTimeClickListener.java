/*
 * Opens a time picker set to the event's current end hour and minute; EndTimeSetListener receives
 * the chosen time.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.TimePickerDialog;
import android.view.View;

class EndTimeClickListener implements View.OnClickListener {
    final AddEventFragment owner;

    EndTimeClickListener(AddEventFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // false selects the 12-hour picker layout, but the hour passed in stays on the 0 to 23
        // scale.
        new TimePickerDialog(owner.getActivity(), new EndTimeSetListener(this), owner.event.getEndHour(), owner.event.getEndMinute(), false).show();
    }
}

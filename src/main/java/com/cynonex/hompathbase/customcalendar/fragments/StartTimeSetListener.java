/*
 * Stores the start time chosen in the picker on the add-event fragment's event and shows it in the
 * start-time field as a 12-hour label with AM or PM.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final StartTimeClickListener owner;

    StartTimeSetListener(StartTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hourOfDay arrives on the 24-hour scale even from the 12-hour picker, so the event stores
        // 0 to 23.
        owner.owner.event.setStartHour(hourOfDay);
        owner.owner.event.setStartMinute(minute);
        Date theDate;
        try {
            // Built without padding, e.g. 9 and 5 give "9:5"; if timeFormat rejects it, the label
            // stays as it was while the event is already updated.
            theDate = owner.owner.timeFormat.parse(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
            owner.owner.startTime.setText(new SimpleDateFormat("hh:mm aa").format(theDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Stores the end time chosen in the picker on the add-event fragment's event and shows it in the
 * end-time field as a 12-hour label with AM or PM.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EndTimeClickListener owner;

    EndTimeSetListener(EndTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        owner.owner.event.setEndHour(hourOfDay);
        owner.owner.event.setEndMinute(minute);
        Date theDate;
        try {
            // The text is not zero-padded, e.g. 9 and 5 give "9:5", so timeFormat has to accept
            // single-digit fields; if parsing fails, the event is already updated but the label is
            // left as it was.
            theDate = owner.owner.timeFormat.parse(String.valueOf(hourOfDay) + ":" + String.valueOf(minute));
            owner.owner.endTime.setText(new SimpleDateFormat("hh:mm aa").format(theDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

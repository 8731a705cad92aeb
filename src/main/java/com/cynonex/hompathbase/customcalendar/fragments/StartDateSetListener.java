/*
 * Takes the date chosen in the start-date picker, stores its day, month and year on the add-event
 * fragment's event, and shows it in the start-date field. The stored values are turned into text,
 * parsed with the fragment's dateFormat and formatted again to give a label with the weekday and
 * the month name.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDateClickListener owner;

    StartDateSetListener(StartDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        owner.owner.event.setStartDay(day);
        // The picker's month is zero-based; the appointment's is 1-based.
        owner.owner.event.setStartMonth(month + 1);
        owner.owner.event.setStartYear(year);
        Date date;
        // The text uses the stored 1-based month, e.g. picker month 0 becomes "1" in the string.
        try {
            // dateFormat must expect day/month/year.
            date = owner.owner.dateFormat.parse(String.valueOf(owner.owner.event.getStartDay()) + "/" + String.valueOf(owner.owner.event.getStartMonth()) + "/" + String.valueOf(owner.owner.event.getStartYear()));
            // If parsing fails, the event keeps the new date but the label keeps its old text.
            owner.owner.startDate.setText(new SimpleDateFormat("E, d MMM, yyy").format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

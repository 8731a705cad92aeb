/*
 * Takes the date chosen in the end-date picker, stores its day, month and year on the add-event
 * fragment's event, and shows it in the end-date field. The date is turned into text, parsed with
 * the fragment's dateFormat and formatted again to give a label with the weekday and the month
 * name.
 */
package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EndDateClickListener owner;

    EndDateSetListener(EndDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        owner.owner.event.setEndDay(day);
        // The picker's month is zero-based; the appointment's is 1-based.
        owner.owner.event.setEndMonth(month + 1);
        owner.owner.event.setEndYear(year);
        Date date;
        try {
            // Parsed from day/month/year text.
            date = owner.owner.dateFormat.parse(String.valueOf(owner.owner.event.getEndDay()) + "/" + String.valueOf(owner.owner.event.getEndMonth()) + "/" + String.valueOf(owner.owner.event.getEndYear()));
            // The label uses the default locale; if parsing fails, the event still holds the new
            // date but the label keeps its old text.
            owner.owner.endDate.setText(new SimpleDateFormat("E, d MMM, yyy").format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}

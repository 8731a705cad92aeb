package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDateClickListener owner;

    StartDateSetListener(StartDateClickListener this$0) {
        owner = this$0;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        owner.owner.event.setStartDay(day);
        // The month is stored as the picker gives it, zero-based, with January as 0.
        owner.owner.event.setStartMonth(month);
        owner.owner.event.setStartYear(year);
        Date map;
        try {
            // One is added to the month for parsing, so picker month 2 is written as 3; dateFormat
            // must expect day/month/year.
            map = owner.owner.dateFormat.parse(String.valueOf(owner.owner.event.getStartDay()) + "/" + String.valueOf(owner.owner.event.getStartMonth() + 1) + "/" + String.valueOf(owner.owner.event.getStartYear()));
            owner.owner.startDate.setText(new SimpleDateFormat("E, d MMM, yyy").format(map).toString());
        } catch (ParseException e) {
            // On a parse failure the event already holds the new date but the label keeps its old
            // text.
            e.printStackTrace();
        }
    }
}

package com.cynonex.hompathbase.customcalendar.fragments;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EndDateClickListener owner;

    EndDateSetListener(EndDateClickListener this$0) {
        owner = this$0;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        owner.owner.event.setEndDay(day);
        // Stored zero-based, just as the picker reports it.
        owner.owner.event.setEndMonth(month);
        owner.owner.event.setEndYear(year);
        Date map;
        try {
            // Month plus one gives day/month/year text, so picker month 11 is written as 12.
            map = owner.owner.dateFormat.parse(String.valueOf(owner.owner.event.getEndDay()) + "/" + String.valueOf(owner.owner.event.getEndMonth() + 1) + "/" + String.valueOf(owner.owner.event.getEndYear()));
            owner.owner.endDate.setText(new SimpleDateFormat("E, d MMM, yyy").format(map).toString());
        } catch (ParseException e) {
            // If parsing fails the end date is still saved, but endDate keeps showing the previous
            // value.
            e.printStackTrace();
        }
    }
}

/*
 * Moves the activity's week view to the day picked in a CalendarView dialog, then closes the
 * dialog. The picked year, month and day are written into the shared Calendar, so its time-of-day
 * fields carry over.
 */
package com.cynonex.hompathbase.customcalendar;

import android.app.Dialog;
import android.widget.CalendarView;

import java.util.Calendar;

class DateChangeListener implements CalendarView.OnDateChangeListener {
    final CalendarActivity activity;
    final Calendar calendar;
    final Dialog dialog;

    DateChangeListener(CalendarActivity activity, Calendar calendar, Dialog dialog) {
        this.activity = activity;
        this.calendar = calendar;
        this.dialog = dialog;
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int date) {

        calendar.set(Calendar.YEAR, year);
        // CalendarView reports the month zero-based, which matches Calendar.MONTH, so no
        // adjustment is needed.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, date);
        activity.weekView.goToDate(this.calendar);
        dialog.dismiss();
    }
}

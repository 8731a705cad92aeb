/*
 * Each selection is written straight to CalendarSettings as its index, so what the stored reminder
 * means depends on the order of the spinner's entries; clearing the selection keeps the last saved
 * value.
 */
package com.cynonex.hompathbase.customcalendar;

import android.view.View;
import android.widget.AdapterView;

import com.cynonex.hompathbase.customcalendar.models.CalendarSettings;

/**
 * Saves the reminder chosen in AppointmentSettings, as its spinner position.
 */
class ReminderSelectedListener implements AdapterView.OnItemSelectedListener {
    final CalendarSettings settings;

    ReminderSelectedListener(CalendarSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        settings.setReminder(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

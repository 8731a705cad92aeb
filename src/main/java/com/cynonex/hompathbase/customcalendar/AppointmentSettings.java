/*
 * Lets the user choose an appointment reminder interval from a spinner of four fixed choices. The
 * choice is kept through CalendarSettings. onCreate fills the spinner before restoring the saved
 * value, because setSelection positions into the adapter's items. It then attaches a
 * ReminderSelectedListener that shares the same settings object.
 */
package com.cynonex.hompathbase.customcalendar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.models.CalendarSettings;

public class AppointmentSettings extends AppCompatActivity {

    private Toolbar toolbar;
    private ArrayAdapter<String> adapter;
    private Spinner spinner;


    private void populateSpinner() {
        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                new String[]{"None", "8 Hrs", "12 Hrs", "24 Hrs"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_settings);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spinner = (Spinner) findViewById(R.id.appointmentTime);
        populateSpinner();
        CalendarSettings settings = new CalendarSettings(this);
        // The stored reminder is used directly as a spinner position, so it must lie in 0..3.
        spinner.setSelection(settings.getReminder());
        spinner.setOnItemSelectedListener(new ReminderSelectedListener(settings));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

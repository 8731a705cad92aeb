/*
 * Keeps an in-memory copy of the repository's appointments, reloaded in every onResume, and feeds
 * WeekView from it one month at a time through onMonthChange. Taps go to AddEventActivity: a
 * tapped appointment is sent with fragmentId 2, and a tapped free slot with fragmentId 1 and a
 * one-hour draft. Because onResume reloads the list and asks WeekView to request its months again,
 * changes made there show on return. The menu offers going back, jumping to a date through a
 * CalendarView dialog, and the appointment settings screen.
 */
package com.cynonex.hompathbase.customcalendar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CalendarView;

import butterknife.ButterKnife;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.data.AppointmentRepository;
import com.cynonex.hompathbase.customcalendar.models.Appointment;
import com.cynonex.hompathbase.customcalendar.models.CalendarSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Week calendar of the physician's appointments. A tapped appointment opens its details and a
 * tapped free slot a new appointment, both in AddEventActivity; the list is read again on return.
 */
public class CalendarActivity extends AppCompatActivity implements MonthLoader.MonthChangeListener,
        WeekView.EventClickListener, WeekView.EmptyViewClickListener {

    WeekView weekView;
    private AppointmentRepository repository;
    /**
     * Starts empty so onMonthChange never walks a null list; onResume replaces it with the
     * repository's current appointments.
     */
    private List<Appointment> appointments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        repository = new AppointmentRepository(this);
        weekView.setMonthChangeListener(this);
        weekView.setOnEventClickListener(this);
        weekView.setEmptyViewClickListener(this);
        CalendarSettings settings = new CalendarSettings(this);
        // goToHour takes fractional hours, so a start of 8:30 becomes 8 + 30/60.0 = 8.5; dividing
        // by 60.0 rather than 60 keeps the half hour.
        weekView.goToHour(settings.getStartHour() + settings.getStartMinute() / 60.0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appointments = repository.getAppointments();
        // Makes WeekView drop the months it has loaded and call onMonthChange again against the
        // list just read.
        weekView.notifyDatasetChanged();
    }

    /** Start or end of an appointment; its month is 1-based, Calendar's zero-based. */
    private static Calendar time(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // For example, an appointment stored with month 3 becomes Calendar month 2; seconds and
        // milliseconds are zeroed so the start and end hold exact minutes.
        calendar.set(year, month - 1, day, hour, minute, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** newMonth is 1-based (WeekView's MonthLoader); only that month's appointments are returned. */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekViewEvent> events = new ArrayList<>();
        for (Appointment appointment : appointments) {
            Calendar start = time(appointment.getStartYear(), appointment.getStartMonth(), appointment.getStartDay(),
                    appointment.getStartHour(), appointment.getStartMinute());
            Calendar end = time(appointment.getEndYear(), appointment.getEndMonth(), appointment.getEndDay(),
                    appointment.getEndHour(), appointment.getEndMinute());
            // Only the start decides the month, so an appointment running from 31 January into 1
            // February is returned for January alone; the +1 turns Calendar's zero-based month
            // back into WeekView's 1-based one.
            if (start.get(Calendar.YEAR) == newYear && start.get(Calendar.MONTH) + 1 == newMonth) {
                // The details hold type, name, email and contact joined by "--"; the event title
                // shows the type, with the patient's name on the next line.
                String[] details = appointment.getDetails().split("--");
                events.add(new WeekViewEvent(appointment.getId(), details[0] + "\n" + details[1], start, end));
            }
        }
        return events;
    }

    private void openEvent(int fragmentId, Appointment appointment) {
        Intent intent = new Intent(this, AddEventActivity.class);
        // fragmentId 2 comes from a tapped appointment and 1 from a tapped free slot; the
        // appointment itself travels as a Serializable extra.
        intent.putExtra("fragmentId", fragmentId);
        intent.putExtra("event", appointment);
        intent.putExtra("operationType", 1);
        startActivity(intent);
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        for (Appointment appointment : appointments) {
            // Finds the appointment again through the id it was given in onMonthChange.
            if (appointment.getId() == event.getId()) {
                openEvent(2, appointment);
            }
        }
    }

    /** A new appointment of one hour from the tapped hour. */
    @Override
    public void onEmptyViewClicked(Calendar time) {
        // Cloned so that adding the hour to end leaves the tapped time as it is; Calendar.add
        // rolls over, so a tap at 23:00 on 31 December ends at 00:00 on 1 January.
        Calendar end = (Calendar) time.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        Appointment appointment = new Appointment();
        appointment.setStartYear(time.get(Calendar.YEAR));
        appointment.setStartMonth(time.get(Calendar.MONTH) + 1);
        appointment.setStartDay(time.get(Calendar.DAY_OF_MONTH));
        appointment.setStartHour(time.get(Calendar.HOUR_OF_DAY));
        appointment.setEndYear(end.get(Calendar.YEAR));
        appointment.setEndMonth(end.get(Calendar.MONTH) + 1);
        appointment.setEndDay(end.get(Calendar.DAY_OF_MONTH));
        appointment.setEndHour(end.get(Calendar.HOUR_OF_DAY));
        openEvent(1, appointment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_go_to_date) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_calendar);
            CalendarView calendarView = (CalendarView) dialog.findViewById(R.id.calendarView);
            calendarView.setOnDateChangeListener(new DateChangeListener(this, Calendar.getInstance(), dialog));
            dialog.show();
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, AppointmentSettings.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.cynonex.hompathbase.customcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.alamkanak.weekview.WeekViewEvent;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.models.CalendarSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest {
  private final int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
  private ActivityController<CalendarActivity> calendar;

  @Before
  public void registeredUser() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
  }

  /** The calendar as the Appointment tile starts it, or brought back to the front. */
  private CalendarActivity calendar() {
    if (calendar == null) {
      calendar = Robolectric.buildActivity(CalendarActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)).setup();
    } else {
      calendar.pause().resume();
    }
    return calendar.get();
  }

  private static <T extends Activity> T next(Class<T> type) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** A tap on the week view's free slot at that hour. */
  private AddEventActivity tapFreeSlot(int year, int month, int day, int hour) {
    Calendar time = Calendar.getInstance();
    time.set(year, month, day, hour, 0, 0);
    calendar().weekView.getEmptyViewClickListener().onEmptyViewClicked(time);
    return next(AddEventActivity.class);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void click(Activity screen, int id) {
    screen.findViewById(id).performClick();
    idle();
  }

  private static void type(Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static void save(Activity screen) {
    shadowOf(screen).clickMenuItem(R.id.action_save);
    idle();
  }

  private static void answer(int button) {
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    idle();
  }

  private static void pickDate(Activity screen, int id, int year, int month, int day) {
    screen.findViewById(id).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  private static void pickTime(Activity screen, int id, int hour, int minute) {
    screen.findViewById(id).performClick();
    TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateTime(hour, minute);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  private void add(String name, int year, int month, int day, int hour) {
    AddEventActivity screen = tapFreeSlot(year, month, day, hour);
    type(screen, R.id.patientName, name);
    type(screen, R.id.patientContactNo, "98000 0000" + name.length());
    type(screen, R.id.patientEmail, name.toLowerCase() + "@mail.example");
    save(screen);
    assertTrue(screen.isFinishing());
  }

  private List<WeekViewEvent> events(int year, int month) {
    return new ArrayList<>(calendar().weekView.getMonthChangeListener().onMonthChange(year, month));
  }

  /** What the week view shows for the month (1-based, as WeekView asks). */
  private List<String> shown(int year, int month) {
    List<String> shown = new ArrayList<>();
    SimpleDateFormat day = new SimpleDateFormat("d MMM yyyy HH:mm");
    for (WeekViewEvent e : events(year, month)) {
      shown.add(e.getName().replace('\n', ' ') + ", " + day.format(e.getStartTime().getTime())
          + "-" + new SimpleDateFormat("HH:mm").format(e.getEndTime().getTime()));
    }
    return shown;
  }

  /** A tap on the month's first appointment in the week view: its details. */
  private AddEventActivity openFirst(int month) {
    calendar().weekView.getEventClickListener().onEventClick(events(year, month).get(0), new RectF());
    return next(AddEventActivity.class);
  }

  @Test
  public void appointmentsMadeInTheCalendarShowOnTheirDayAndTime() {
    AddEventActivity screen = tapFreeSlot(year, 2, 5, 10);
    type(screen, R.id.patientName, "Asha");
    type(screen, R.id.patientContactNo, "98000 00001");
    save(screen);
    Dialog refused = ShadowDialog.getLatestDialog();
    assertEquals("Please enter the patient's name, contact number and email.",
        ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
    answer(DialogInterface.BUTTON_POSITIVE);
    assertFalse(screen.isFinishing());
    type(screen, R.id.patientEmail, "asha@mail.example");
    save(screen);
    assertTrue(screen.isFinishing());

    screen = tapFreeSlot(year, 1, 10, 9);
    ((Spinner) screen.findViewById(R.id.appointmentType)).setSelection(1);
    type(screen, R.id.patientName, "Ravi");
    type(screen, R.id.patientContactNo, "98000 00002");
    type(screen, R.id.patientEmail, "ravi@mail.example");
    pickDate(screen, R.id.changeStartDate, year, 2, 6);
    pickTime(screen, R.id.changeStartTime, 14, 30);
    pickDate(screen, R.id.changeEndDate, year, 2, 6);
    pickTime(screen, R.id.changeEndTime, 15, 0);
    assertTrue(text(screen, R.id.startDate).contains("6 Mar, " + year));
    assertEquals("02:30 PM", text(screen, R.id.startTime));
    save(screen);

    assertEquals(List.of("Consultation Asha, 5 Mar " + year + " 10:00-11:00",
        "Follow Up Ravi, 6 Mar " + year + " 14:30-15:00"), shown(year, 3));
    assertEquals(List.of(), shown(year, 2));

    shadowOf(calendar()).clickMenuItem(R.id.action_go_to_date);
    Dialog picker = ShadowDialog.getLatestDialog();
    CalendarView days = (CalendarView) picker.findViewById(R.id.calendarView);
    ((CalendarView.OnDateChangeListener) ReflectionHelpers.getField(
        ReflectionHelpers.getField(days, "mDelegate"), "mOnDateChangeListener"))
        .onSelectedDayChange(days, year, 2, 6);
    assertFalse(picker.isShowing());
    calendar().weekView.draw(new android.graphics.Canvas(
        android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
    Calendar first = calendar().weekView.getFirstVisibleDay();
    assertEquals(6, first.get(Calendar.DAY_OF_MONTH));
    assertEquals(2, first.get(Calendar.MONTH));
    assertEquals(10, (int) calendar().weekView.getFirstVisibleHour()); // CalendarSettings' start hour
  }

  @Test
  public void editChangesTheTypeAndTimeOfTheSameAppointment() {
    add("Asha", year, 2, 5, 10);
    AddEventActivity screen = openFirst(3);
    click(screen, R.id.linearEdit);
    assertEquals("Asha", text(screen, R.id.patientName));
    ((Spinner) screen.findViewById(R.id.appointmentType)).setSelection(1);
    pickTime(screen, R.id.changeStartTime, 11, 15);
    pickTime(screen, R.id.changeEndTime, 12, 0);
    save(screen);
    assertTrue(screen.isFinishing());
    assertEquals(List.of("Follow Up Asha, 5 Mar " + year + " 11:15-12:00"), shown(year, 3));
    // stored as it was added: zero-based month, zero-padded, so the upcoming list's text order holds
    assertEquals(year + "-02-05 11:15:00", new HompathDataStore(RuntimeEnvironment.getApplication())
        .fetchRecords(360000, new String[] {"1"}).get(0).get("startDayTime"));
  }

  @Test
  public void detailsShowTheAppointmentAndAddAnotherOrDeleteIt() {
    add("Asha", year, 2, 5, 10);
    AddEventActivity screen = openFirst(3);
    assertEquals("Consultation", text(screen, R.id.appointmentType));
    assertEquals("asha@mail.example", text(screen, R.id.patientEmail));
    assertEquals("98000 00004", text(screen, R.id.patientMobile));
    assertTrue(text(screen, R.id.startFrom).endsWith("5 Mar, " + year + " 10:00 AM"));
    click(screen, R.id.linearAddNew);
    assertEquals("Asha", text(screen, R.id.patientName));
    pickDate(screen, R.id.changeStartDate, year, 2, 12);
    pickDate(screen, R.id.changeEndDate, year, 2, 12);
    save(screen);
    assertEquals(List.of("Consultation Asha, 5 Mar " + year + " 10:00-11:00",
        "Consultation Asha, 12 Mar " + year + " 10:00-11:00"), shown(year, 3));

    screen = openFirst(3);
    click(screen, R.id.linearDelete);
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(screen.isFinishing());
    click(screen, R.id.linearDelete);
    answer(DialogInterface.BUTTON_POSITIVE);
    assertTrue(screen.isFinishing());
    assertEquals(List.of("Consultation Asha, 12 Mar " + year + " 10:00-11:00"), shown(year, 3));
  }

  @Test
  public void januaryAppointmentStaysInJanuary() {
    add("Asha", year, 0, 5, 10);
    assertEquals(List.of("Consultation Asha, 5 Jan " + year + " 10:00-11:00"), shown(year, 1));
    assertEquals(List.of(), shown(year - 1, 12));
    assertTrue(text(openFirst(1), R.id.startFrom).endsWith("5 Jan, " + year + " 10:00 AM"));
  }

  @Test
  public void upcomingListsComingAppointmentsWithEmailAndSms() {
    add("Asha", year - 3, 2, 5, 10);
    add("Ravi", year, 0, 7, 9);
    UpcomingAppointment screen = Robolectric.buildActivity(UpcomingAppointment.class,
        new Intent(RuntimeEnvironment.getApplication(), UpcomingAppointment.class)).setup().get();
    RecyclerView list = (RecyclerView) screen.findViewById(R.id.upcominglist);
    assertEquals(1, list.getAdapter().getItemCount());
    View row = list.getChildAt(0);
    assertEquals("Ravi ", text(row, R.id.patientName));
    assertEquals("Consultation", text(row, R.id.appointmentType));
    assertEquals("07 Jan " + year + " 9:00 AM", text(row, R.id.appointmentTime));

    row.findViewById(R.id.email).performClick();
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("mailto:ravi@mail.example",
        ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    row.findViewById(R.id.sms).performClick();
    chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("smsto:98000 00004",
        ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
  }

  @Test
  public void reminderChosenInSettingsIsKept() {
    shadowOf(calendar()).clickMenuItem(R.id.action_settings);
    AppointmentSettings screen = next(AppointmentSettings.class);
    Spinner times = (Spinner) screen.findViewById(R.id.appointmentTime);
    assertEquals("None", times.getSelectedItem());
    times.setSelection(2);
    idle();
    assertEquals(2, new CalendarSettings(RuntimeEnvironment.getApplication()).getReminder());
    screen = Robolectric.buildActivity(AppointmentSettings.class).setup().get();
    assertEquals("12 Hrs", ((Spinner) screen.findViewById(R.id.appointmentTime)).getSelectedItem());
  }
}

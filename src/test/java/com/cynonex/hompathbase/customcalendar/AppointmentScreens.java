/*
 * Shared base for the calendar tests. It registers a user, keeps one CalendarActivity per test,
 * and offers helpers that tap slots, fill in and save AddEventActivity, answer dialogs and read
 * the events the week view is given. Screens started by another are built from the last started
 * intent, because Robolectric records started activities rather than launching them. Helpers that
 * click also idle the main looper, so posted work and dialog callbacks have run before the test
 * reads anything. Months passed to tapFreeSlot, add and the pickers are zero-based as in Calendar,
 * while shown, events and openFirst take 1-based months as WeekView's month listener does.
 */
package com.cynonex.hompathbase.customcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.session.AppPreferences;

import com.alamkanak.weekview.WeekViewEvent;
import com.cynonex.hompath.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Screens of the appointment calendar as a registered user works them. */
abstract class AppointmentScreens {
  /**
   * Next calendar year, so every date built from it lies in the future whenever the tests run.
   */
  final int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
  /**
   * Created on first use and kept for the rest of the test; later calls reuse it instead of
   * opening a second calendar.
   */
  private ActivityController<CalendarActivity> calendar;

  @Before
  public void registeredUser() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
  }

  /** The calendar as the Appointment tile starts it, or brought back to the front. */
  CalendarActivity calendar() {
    // First call: the calendar is built and set up. Later calls run it through onPause and
    // onResume, as when it returns to the front after another screen.
    if (calendar == null) {
      calendar = Robolectric.buildActivity(CalendarActivity.class,
          new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)).setup();
    } else {
      calendar.pause().resume();
    }
    return calendar.get();
  }

  /**
   * Takes the next intent started on the application and asserts that it targets type before
   * building that activity. Each call consumes one intent, so calls must follow the order in which
   * screens were started.
   */
  static <T extends Activity> T next(Class<T> type) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** A tap on the week view's free slot at that hour. */
  AddEventActivity tapFreeSlot(int year, int month, int day, int hour) {
    Calendar time = Calendar.getInstance();
    time.set(year, month, day, hour, 0, 0);
    calendar().weekView.getEmptyViewClickListener().onEmptyViewClicked(time);
    return next(AddEventActivity.class);
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void click(Activity screen, int id) {
    screen.findViewById(id).performClick();
    idle();
  }

  /**
   * Only sets the text; nothing is posted, so no idle is needed.
   */
  static void type(Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Looks the id up through the window's decor view, so the whole view tree of the screen is
   * searched.
   */
  static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  static void save(Activity screen) {
    shadowOf(screen).clickMenuItem(R.id.action_save);
    idle();
  }

  /**
   * The latest dialog must be a support AlertDialog; button is a DialogInterface constant such as
   * BUTTON_POSITIVE.
   */
  static void answer(int button) {
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    idle();
  }

  /**
   * Opens the picker with the given view, sets a zero-based month and confirms. For example, month
   * 2 is March.
   */
  static void pickDate(Activity screen, int id, int year, int month, int day) {
    screen.findViewById(id).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  static void pickTime(Activity screen, int id, int hour, int minute) {
    screen.findViewById(id).performClick();
    TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateTime(hour, minute);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /**
   * Fills in the three fields the save needs. The contact number ends in the name's length, so
   * "Asha" gets "98000 00004". The finishing screen shows the save was accepted.
   */
  void add(String name, int year, int month, int day, int hour) {
    AddEventActivity screen = tapFreeSlot(year, month, day, hour);
    type(screen, R.id.patientName, name);
    type(screen, R.id.patientContactNo, "98000 0000" + name.length());
    type(screen, R.id.patientEmail, name.toLowerCase() + "@mail.example");
    save(screen);
    assertTrue(screen.isFinishing());
  }

  /**
   * Copies what the month listener returns for the 1-based month into a new list.
   */
  List<WeekViewEvent> events(int year, int month) {
    return new ArrayList<>(calendar().weekView.getMonthChangeListener().onMonthChange(year, month));
  }

  /** What the week view shows for the month (1-based, as WeekView asks). */
  List<String> shown(int year, int month) {
    List<String> shown = new ArrayList<>();
    // Each event becomes "name, d MMM yyyy HH:mm-HH:mm", with newlines in the name turned into
    // spaces. For example, "Consultation Asha, 5 Mar <year> 10:00-11:00".
    SimpleDateFormat day = new SimpleDateFormat("d MMM yyyy HH:mm");
    for (WeekViewEvent e : events(year, month)) {
      shown.add(e.getName().replace('\n', ' ') + ", " + day.format(e.getStartTime().getTime())
          + "-" + new SimpleDateFormat("HH:mm").format(e.getEndTime().getTime()));
    }
    return shown;
  }

  /** A tap on the month's first appointment in the week view: its details. */
  AddEventActivity openFirst(int month) {
    // Opens the first event that the listener returns for the 1-based month of the field year. An
    // empty RectF stands for the tapped area.
    calendar().weekView.getEventClickListener().onEventClick(events(year, month).get(0), new RectF());
    return next(AddEventActivity.class);
  }
}

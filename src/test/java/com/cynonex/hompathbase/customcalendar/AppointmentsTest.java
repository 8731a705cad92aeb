/*
 * Tests the appointment calendar end to end. It creates appointments from free slots, with the
 * missing-field refusal, then edits them, views details, adds another for the same patient,
 * deletes, and checks placement across months, jump-to-date and the reminder setting. All helpers
 * come from AppointmentScreens, and dates use its year field.
 */
package com.cynonex.hompathbase.customcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.models.CalendarSettings;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest extends AppointmentScreens {
  @Test
  public void appointmentsMadeInTheCalendarShowOnTheirDayAndTime() {
    // Zero-based month 2 is March. Saving without an email shows the refusal, and the screen stays
    // open after the dialog is answered.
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

    // Starts from a February slot, then the pickers move start and end to a March afternoon. Type
    // index 1 is Follow Up.
    screen = tapFreeSlot(year, 1, 10, 9);
    ((Spinner) screen.findViewById(R.id.appointmentType)).setSelection(1);
    type(screen, R.id.patientName, "Ravi");
    type(screen, R.id.patientContactNo, "98000 00002");
    type(screen, R.id.patientEmail, "ravi@mail.example");
    pickDate(screen, R.id.changeStartDate, year, 2, 31);
    pickTime(screen, R.id.changeStartTime, 16, 30);
    pickDate(screen, R.id.changeEndDate, year, 2, 31);
    pickTime(screen, R.id.changeEndTime, 17, 15);
    assertTrue(text(screen, R.id.startDate).contains("31 Mar, " + year));
    assertEquals("04:30 PM", text(screen, R.id.startTime));
    save(screen);

    // Month 3 in 1-based terms lists both appointments, and February lists none, because the
    // second one was moved out of it.
    assertEquals(List.of("Consultation Asha, 5 Mar " + year + " 10:00-11:00",
        "Follow Up Ravi, 31 Mar " + year + " 16:30-17:15"), shown(year, 3));
    assertEquals(List.of(), shown(year, 2));

    // The dialog's CalendarView listener is reached through the private mDelegate field and called
    // directly. This is the same as choosing a day, and it closes the picker.
    shadowOf(calendar()).clickMenuItem(R.id.action_go_to_date);
    Dialog picker = ShadowDialog.getLatestDialog();
    CalendarView days = (CalendarView) picker.findViewById(R.id.calendarView);
    ((CalendarView.OnDateChangeListener) ReflectionHelpers.getField(
        ReflectionHelpers.getField(days, "mDelegate"), "mOnDateChangeListener"))
        .onSelectedDayChange(days, year, 2, 6);
    assertFalse(picker.isShowing());
    // The week view is drawn once onto an off-screen 480x800 bitmap before its first visible day
    // and hour are read.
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
    // In edit mode the patient name is shown but disabled; only the type and the times can change.
    click(screen, R.id.linearEdit);
    assertEquals("Asha", text(screen, R.id.patientName));
    assertFalse(screen.findViewById(R.id.patientName).isEnabled()); // the update stores type and times only
    ((Spinner) screen.findViewById(R.id.appointmentType)).setSelection(1);
    pickTime(screen, R.id.changeStartTime, 11, 15);
    pickTime(screen, R.id.changeEndTime, 12, 0);
    save(screen);
    assertTrue(screen.isFinishing());
    assertEquals(List.of("Follow Up Asha, 5 Mar " + year + " 11:15-12:00"), shown(year, 3));
    // month 1 to 12, zero-padded, so the upcoming list's text order holds
    assertEquals(year + "-03-05 11:15:00", new HompathDataStore(RuntimeEnvironment.getApplication())
        .fetchRecords(360000, new String[] {"1"}).get(0).get("startDayTime"));
  }

  @Test
  public void detailsShowTheAppointmentAndAddAnotherOrDeleteIt() {
    add("Asha", year, 2, 5, 10);
    AddEventActivity screen = openFirst(3);
    // The details show the stored type, the email and the mobile number that add derived from
    // "Asha" (four letters gives "00004").
    assertEquals("Consultation", text(screen, R.id.appointmentType));
    assertEquals("asha@mail.example", text(screen, R.id.patientEmail));
    assertEquals("98000 00004", text(screen, R.id.patientMobile));
    assertTrue(text(screen, R.id.startFrom).endsWith("5 Mar, " + year + " 10:00 AM"));
    // Add new opens the form with the patient filled in; the new date gives a second appointment
    // in the same month.
    click(screen, R.id.linearAddNew);
    assertEquals("Asha", text(screen, R.id.patientName));
    pickDate(screen, R.id.changeStartDate, year, 2, 12);
    pickDate(screen, R.id.changeEndDate, year, 2, 12);
    save(screen);
    assertEquals(List.of("Consultation Asha, 5 Mar " + year + " 10:00-11:00",
        "Consultation Asha, 12 Mar " + year + " 10:00-11:00"), shown(year, 3));

    screen = openFirst(3);
    // Answering no keeps the screen open. Yes closes it and removes only the appointment that was
    // opened.
    click(screen, R.id.linearDelete);
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(screen.isFinishing());
    click(screen, R.id.linearDelete);
    answer(DialogInterface.BUTTON_POSITIVE);
    assertTrue(screen.isFinishing());
    assertEquals(List.of("Consultation Asha, 12 Mar " + year + " 10:00-11:00"), shown(year, 3));
  }

  @Test
  public void appointmentsStayOnTheirDay() {
    // An appointment appears only in its own month: January's is absent from the previous
    // December, and the April 30 one from the next month.
    add("Asha", year, 0, 5, 10);
    add("Ravi", year, 3, 30, 9);
    assertEquals(List.of("Consultation Asha, 5 Jan " + year + " 10:00-11:00"), shown(year, 1));
    assertEquals(List.of(), shown(year - 1, 12));
    assertEquals(List.of("Consultation Ravi, 30 Apr " + year + " 09:00-10:00"), shown(year, 4));
    assertTrue(text(openFirst(1), R.id.startFrom).endsWith("5 Jan, " + year + " 10:00 AM"));
  }

  @Test
  public void reminderChosenInSettingsIsKept() {
    // The reminder spinner starts at "None". Selection 2 is stored in CalendarSettings and is
    // shown as "12 Hrs" on a fresh settings screen.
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

/*
 * Checks the upcoming appointments list. It lists only future appointments, earliest first, and
 * each row's email and SMS buttons start a chooser wrapping a mailto: or smsto: intent for that
 * patient.
 */
package com.cynonex.hompathbase.customcalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynonex.hompath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpcomingAppointmentTest extends AppointmentScreens {
  @Test
  public void upcomingListsComingAppointmentsWithEmailAndSms() {
    // This one is three years before the helper's year, so it is left out of the list, which holds
    // three rows.
    add("Asha", year - 3, 2, 5, 10);
    add("Ravi", year, 0, 7, 9);
    add("Mina", year, 2, 31, 16);
    add("Tara", year, 3, 30, 9);
    UpcomingAppointment screen = Robolectric.buildActivity(UpcomingAppointment.class,
        new Intent(RuntimeEnvironment.getApplication(), UpcomingAppointment.class)).setup().get();
    RecyclerView list = (RecyclerView) screen.findViewById(R.id.upcominglist);
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals("31 Mar " + year + " 4:00 PM", text(list.getChildAt(1), R.id.appointmentTime));
    assertEquals("30 Apr " + year + " 9:00 AM", text(list.getChildAt(2), R.id.appointmentTime));
    View row = list.getChildAt(0);
    // The patient name ends in a space. The day in the time text is zero-padded ("07") while the
    // hour is not ("9:00").
    assertEquals("Ravi ", text(row, R.id.patientName));
    assertEquals("Consultation", text(row, R.id.appointmentType));
    assertEquals("07 Jan " + year + " 9:00 AM", text(row, R.id.appointmentTime));

    // The chooser carries the real intent in EXTRA_INTENT. The SMS number is the one add derived
    // from "Ravi", whose four letters give "00004".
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
}

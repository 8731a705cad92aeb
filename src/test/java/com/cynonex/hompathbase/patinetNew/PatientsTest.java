/*
 * Drives the patient screen and the NewPatient form the way a user would, and checks both what the
 * screen shows and what HompathDataStore and AppPreferences hold afterwards. Each test starts with
 * a registered user, a saved physician and a registration number pattern of 100. The static
 * follow-up symptoms and the item repositories are reset so nothing carries over from an earlier
 * test. The form helper is the core of every test: it clicks whatever opens NewPatient for a
 * result and builds that activity from the captured intent. It then fills and saves the form, and
 * returns the result to the screen only if the form finished.
 */
package com.cynonex.hompathbase.patinetNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.FollowupManager;

import java.io.File;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The patient tile's screen (list and details) and the patient form, used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {
  /**
   * This opens the same data the screen writes, and the tests use it both to seed records and to
   * check what was saved.
   */
  private HompathDataStore store;
  private AppPreferences prefs;

  @Before
  public void registeredUserWithPhysician() {
    prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    store = new HompathDataStore(RuntimeEnvironment.getApplication());
    HashMap<String, String> physician = new HashMap<>();
    physician.put("firstName", "Meera");
    physician.put("lastName", "Shah");
    // saveRecord returns the new record's id, which becomes the physician id. The patient queries
    // below filter on it, and the patient card shows this physician's name.
    prefs.setPhysicianId(store.saveRecord(280001, physician));
    // With a pattern of 100, the first patient added shows number 100 and the second shows 101, as
    // the card and list assertions check.
    prefs.setRegistrationNumberPattern(100);
    // symptoms is reached through the class, so it is shared across tests and must be emptied
    // here.
    FollowupManager.symptoms.clear();
    com.cynonex.hompathbase.temp.items.ItemRepositories.reset(); // the list cache of an earlier test
  }

  private static Patient open() throws Exception {
    return (Patient) AppLauncher.run(Patient.class,
        new Intent(RuntimeEnvironment.getApplication(), Patient.class));
  }

  private static void type(Activity form, int id, String text) {
    ((EditText) form.findViewById(id)).setText(text);
  }

  /** Opens the form the way the screen does, lets fill type into it, saves and hands back the result. */
  private static NewPatient form(Activity screen, Runnable opener, java.util.function.Consumer<NewPatient> fill)
      throws Exception {
    opener.run();
    // This takes the activity that the opener started for a result off the shadow's queue, so each
    // call consumes one start. If the opener started nothing, started is null and the next line
    // throws.
    ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
    // setup runs the form through create, start and resume as its own activity, driven by the same
    // intent the screen sent.
    NewPatient form = Robolectric.buildActivity(NewPatient.class, started.intent).setup().get();
    fill.accept(form);
    form.findViewById(R.id.btn_save).performClick();
    // A save the form refuses, such as one with an empty first name, leaves it open and delivers
    // no result; the caller then inspects the returned form for the error.
    if (form.isFinishing()) {
      // This plays the screen's onActivityResult with the form's result code and data, as the
      // framework would on return.
      shadowOf(screen).receiveResult(started.intent, shadowOf(form).getResultCode(),
          shadowOf(form).getResultIntent());
      AppLauncher.settle(screen);
    }
    return form;
  }

  private static NewPatient add(Patient screen, String first, String last, String mobile) throws Exception {
    return form(screen, () -> screen.findViewById(R.id.fab).performClick(), f -> {
      type(f, R.id.edt_first_name, first);
      type(f, R.id.edt_last_name, last);
      type(f, R.id.edt_mobile, mobile);
    });
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static PatientListFragment list(Patient screen) {
    return (PatientListFragment) screen.getSupportFragmentManager().findFragmentByTag("patientsList");
  }

  private static void answer(Activity screen, int button) throws Exception {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    AppLauncher.settle(screen);
  }

  /** A view of the details pane (the list rows carry some of the same ids). */
  private static String detail(Patient screen, int id) {
    return ((TextView) screen.getSupportFragmentManager().findFragmentByTag("patientDetails").getView()
        .findViewById(id)).getText().toString();
  }

  @Test
  public void listShowsTypedPatientsAndFiltersByName() throws Exception {
    Patient screen = open();
    add(screen, "Asha", "Rao", "");
    add(screen, "Ravi", "Kumar", "");
    // The adapter's item count is used instead of attached rows, so the check does not depend on
    // layout.
    assertEquals(2, list(screen).adapter.getAdapterItemCount());
    ((EditTextWithDeleteButton) screen.findViewById(R.id.edt_search)).editText.setText("RAVI");
    AppLauncher.settle(screen);
    assertEquals(1, list(screen).adapter.getAdapterItemCount());
    // Ravi is the second patient added, so his number is 101.
    assertEquals("Ravi Kumar (101)", text(screen, R.id.patient_name));
  }

  @Test
  public void addPatientRequiresFirstNameThenSelectsTheNewPatient() throws Exception {
    Patient screen = open();
    NewPatient refused = add(screen, "", "Rao", "");
    assertFalse(refused.isFinishing());
    assertEquals("Please enter first name", ((EditText) refused.findViewById(R.id.edt_first_name)).getError());
    // This is the same query that finds the patient once saved below, so an empty result shows the
    // refused form stored nothing.
    assertTrue(store.fetchRecords(190000, new String[] {prefs.getPhysicianId(), "0"}).isEmpty());

    add(screen, "Asha", "Rao", "98450");
    String id = store.fetchRecords(190000, new String[] {prefs.getPhysicianId(), "0"}).get(0).get("id");
    assertEquals("Asha Rao", detail(screen, R.id.patient_name));
    // Saving a new patient selects it at once: the button reads "Deselect", and preferences hold
    // its id and name.
    assertEquals("Deselect", detail(screen, R.id.btn_select_patient));
    assertEquals(id, prefs.getPatientId());
    assertEquals("Asha Rao", prefs.getPatientName());
  }

  @Test
  public void editFromProfileReloadsDetails() throws Exception {
    Patient screen = open();
    add(screen, "Asha", "Rao", "98450");
    // The profile button opens the same form for editing, already filled with the selected
    // patient, as the first-name check inside fill shows.
    NewPatient edit = form(screen, () -> screen.findViewById(R.id.btn_patient_profile).performClick(), f -> {
      assertEquals("Asha", ((EditText) f.findViewById(R.id.edt_first_name)).getText().toString());
      type(f, R.id.edt_mobile, "12345");
      type(f, R.id.edt_last_name, "Menon");
    });
    assertTrue(edit.isFinishing());
    assertEquals("Asha Menon", detail(screen, R.id.patient_name));
    assertEquals("12345", detail(screen, R.id.mobileNo));
    // The count is still one, so saving an edit updates the patient instead of adding another.
    assertEquals(1, list(screen).adapter.getAdapterItemCount());
  }

  @Test
  public void detailsAndCardShowWhatWasSavedAndTheCardIsWritten() throws Exception {
    Patient screen = open();
    add(screen, "Asha", "Rao", "98450");
    form(screen, () -> screen.findViewById(R.id.btn_patient_profile).performClick(), f -> {
      ((RadioButton) f.findViewById(R.id.rbtn_female)).setChecked(true);
      type(f, R.id.edt_dob, "05 March 1990");
      type(f, R.id.edt_blood_group, "B+");
    });
    assertEquals("Female", text(screen, R.id.gender));
    assertTrue(text(screen, R.id.age).startsWith("05 March 1990 ("));
    // No email was typed, so the email row stays hidden.
    assertEquals(View.GONE, screen.findViewById(R.id.tblrw_email).getVisibility());

    screen.findViewById(R.id.btn_patient_card).performClick();
    AppLauncher.settle(screen);
    Dialog card = ShadowDialog.getLatestDialog();
    // The first patient carries number 100, and the emergency contact shown is the mobile number
    // typed when adding.
    assertEquals("Asha Rao (100)", ((TextView) card.findViewById(R.id.txt_patient_name)).getText().toString());
    assertEquals("Blood Group : B+", ((TextView) card.findViewById(R.id.txt_patient_bloodgrp)).getText().toString());
    assertEquals("Emerg. Contact : 98450", ((TextView) card.findViewById(R.id.txt_patient_contact)).getText().toString());
    assertEquals("Meera Shah", ((TextView) card.findViewById(R.id.txt_physician_name)).getText().toString());
    card.findViewById(R.id.imgv_share).performClick();
    // Sharing writes the card as a PNG named after the patient id under Hompath/PatientCard on
    // external storage, and the file must not be empty.
    assertTrue(new File(Environment.getExternalStorageDirectory(), "Hompath/PatientCard/patient"
        + prefs.getPatientId() + ".png").length() > 0);
  }

  @Test
  public void selectingWithSpeedCaseMovesSymptomsAndDeselectClears() throws Exception {
    Patient screen = open();
    add(screen, "Asha", "Rao", "");
    // The patient just added is already selected, so this click deselects it and clears the stored
    // id.
    screen.findViewById(R.id.btn_select_patient).performClick();
    assertEquals("", prefs.getPatientId());
    HashMap<String, String> symptom = new HashMap<>();
    symptom.put("followUpId", "0");
    symptom.put("fullSymptom", "Mind: anger:");
    store.saveRecord(272002, symptom);
    String id = store.fetchRecords(190000, new String[] {prefs.getPhysicianId(), "0"}).get(0).get("id");
    ((RecyclerView) screen.findViewById(R.id.patient_recycler_view)).getChildAt(0).performClick();
    AppLauncher.settle(screen);

    screen.findViewById(R.id.btn_select_patient).performClick();
    // Confirming the dialog that selection opens moves the seeded symptom. Afterwards the query
    // with "0" finds nothing, and FollowupManager counts one symptom.
    answer(screen, DialogInterface.BUTTON_POSITIVE);
    assertEquals(id, prefs.getPatientId());
    assertEquals("Deselect", detail(screen, R.id.btn_select_patient));
    assertTrue(store.fetchRecords(175001, new String[] {"0"}).isEmpty());
    assertEquals(1, new FollowupManager(screen).countSymptoms());
  }

  @Test
  public void deleteHidesThePatientFromTheList() throws Exception {
    Patient screen = open();
    add(screen, "Asha", "Rao", "");
    add(screen, "Ravi", "Kumar", "");
    // The last patient added is the selected one, so delete acts on Ravi.
    String ravi = prefs.getPatientId();
    screen.findViewById(R.id.btn_patient_delete).performClick();
    answer(screen, DialogInterface.BUTTON_POSITIVE);
    assertEquals(1, list(screen).adapter.getAdapterItemCount());
    // The record stays in the store marked isHidden "1", and the selection is cleared.
    assertEquals("1", store.fetchRecord(290000, new String[] {ravi}).get("isHidden"));
    assertEquals("", prefs.getPatientId());
  }

  @Test
  public void diagnosisPickSavesTheSelectionAndNewValues() throws Exception {
    Patient screen = open();
    add(screen, "Asha", "Rao", "");
    // The diagnosis dialog takes a typed value; done adds it to the pick list and sets it on the
    // patient.
    screen.findViewById(R.id.imgv_edit).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edt_value)).setText("Asthma");
    dialog.findViewById(R.id.btn_done).performClick();
    assertEquals("Asthma", detail(screen, R.id.diagnosis));

    screen.findViewById(R.id.imgv_edit).performClick();
    dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.edt_value)).setText("asthma");
    dialog.findViewById(R.id.btn_done).performClick();
    assertEquals("This value is already in the list", ShadowToast.getTextOfLatestToast());
    assertEquals(1, store.fetchList(198000).size());
    assertEquals("Asthma", store.fetchRecord(290000, new String[] {prefs.getPatientId()}).get("diagnosis"));
  }

  @Test
  public void pickListsKeepValuesTheUserAdds() throws Exception {
    Patient screen = open();
    form(screen, () -> screen.findViewById(R.id.fab).performClick(), f -> {
      int[] fields = {R.id.edt_title, R.id.edt_blood_group, R.id.currentCountry, R.id.currentState,
          R.id.currentCity};
      String[] values = {"Mrs.", "B+", "India", "Kerala", "Kochi"};
      for (int i = 0; i < values.length; i++) {
        f.findViewById(fields[i]).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For the last three fields the dialog first takes a typed value, and the field is then
        // opened again so the new value can be picked from its list.
        if (i >= 2) { // titles and blood groups are listed from the start; places are typed in
          ((EditText) dialog.findViewById(R.id.edt_value)).setText(values[i]);
          dialog.findViewById(R.id.btn_done).performClick();
          f.findViewById(fields[i]).performClick();
        }
        ListView shown = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.grd_dialog);
        // The search starts at position 1 and has no bound, so it relies on the value being
        // listed; a missing value would walk past the end.
        int at = 1;
        while (!values[i].equals(((HashMap<?, ?>) shown.getItemAtPosition(at)).get("text"))) {
          at++;
        }
        // No row view is passed; the position identifies the pick.
        shown.performItemClick(null, at, 0);
      }
      // After "Mrs." was picked, the form shows female checked and male no longer clickable.
      assertTrue(((RadioButton) f.findViewById(R.id.rbtn_female)).isChecked());
      assertFalse(f.findViewById(R.id.rbtn_male).isClickable());
      type(f, R.id.edt_first_name, "Asha");
    });
    HashMap<String, String> saved = store.fetchRecord(290000, new String[] {prefs.getPatientId()});
    assertEquals("Kochi", saved.get("currentCity"));
    assertEquals("Female", saved.get("gender"));
    // The typed state is saved with an id, and exactly one record is found for that id by the
    // 200040 query.
    assertNotNull(saved.get("currentStateId"));
    assertEquals(1, store.fetchRecords(200040, new String[] {saved.get("currentStateId")}).size());
  }
}

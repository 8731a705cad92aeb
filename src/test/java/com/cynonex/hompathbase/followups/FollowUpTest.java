/*
 * Covers the follow-up visit screen for the selected patient. It tests listing and adding visits
 * by date, refusing a date already taken, deleting a visit with its records, saving the complaint
 * on focus loss, prescriptions in the drawer, recorded symptoms and the repertorise menu. Setup
 * registers physician "1", saves patient Asha through HompathDataStore and selects her in
 * AppPreferences. Tests seed data with saveRecord and FollowupManager and drive FollowUp through
 * AppLauncher. Opening FollowUp again is how they confirm data was stored and not only shown; the
 * shown visit's data lives in the fragment tagged "followupData".
 */
package com.cynonex.hompathbase.followups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {
  /**
   * Store and prefs both use the application context, so what tests save here is what the screens
   * read.
   */
  private HompathDataStore store;
  private AppPreferences prefs;
  /**
   * Id that saveRecord returned for Asha, selected as the current patient before each test.
   */
  private String patientA;

  @Before
  public void registeredUserWithPatient() {
    prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    store = new HompathDataStore(RuntimeEnvironment.getApplication());
    patientA = patient("Asha");
    prefs.setPatientId(patientA);
  }

  /**
   * Saves a patient under 290001 for physician "1" and returns the new record's id.
   */
  private String patient(String name) {
    HashMap<String, String> p = new HashMap<>();
    p.put("physicianId", "1");
    p.put("firstName", name);
    return store.saveRecord(290001, p);
  }

  /**
   * Saves a one-field row tied to a visit through its followUpId.
   */
  private void save(int id, String visit, String key, String value) {
    HashMap<String, String> row = new HashMap<>();
    row.put("followUpId", visit);
    row.put(key, value);
    store.saveRecord(id, row);
  }

  private static FollowUp open() throws Exception {
    return (FollowUp) AppLauncher.run(FollowUp.class,
        new Intent(RuntimeEnvironment.getApplication(), FollowUp.class));
  }

  private static ListView visitList(FollowUp screen) {
    return (ListView) screen.findViewById(R.id.lst_follow_ups);
  }

  /**
   * Visit dates in list order, read from each row map's visitDate.
   */
  private static List<String> visits(FollowUp screen) {
    List<String> dates = new ArrayList<>();
    ListView list = visitList(screen);
    for (int i = 0; i < list.getCount(); i++) {
      dates.add(((HashMap<?, ?>) list.getItemAtPosition(i)).get("visitDate").toString());
    }
    return dates;
  }

  /**
   * Found by tag; its "param2" argument carries the date of the visit shown.
   */
  private static FollowupDataFragment data(FollowUp screen) {
    return (FollowupDataFragment) screen.getSupportFragmentManager()
        .findFragmentByTag("followupData");
  }

  /**
   * The DatePicker month is zero-based, so month 2 is stored as "-03-". Settling lets the screen
   * add the visit and show it.
   */
  private static void addVisit(FollowUp screen, int year, int month, int day) throws Exception {
    screen.findViewById(R.id.imgv_add).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppLauncher.settle(screen);
  }

  private static void openVisit(FollowUp screen, int position) throws Exception {
    ListView list = visitList(screen);
    list.performItemClick(null, position, 0);
    AppLauncher.settle(screen);
  }

  /**
   * Focusing, setting the text and then clearing focus triggers the screen's save on focus loss.
   */
  private static void type(EditText field, String text) {
    field.requestFocus();
    field.setText(text);
    field.clearFocus();
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static String text(FollowUp screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  /**
   * Reads the TextView with the given id in each child of the container, in child order.
   */
  private static List<String> rows(ViewGroup list, int id) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      texts.add(text(list.getChildAt(i), id));
    }
    return texts;
  }

  /**
   * Today in the same yyyy-MM-dd form that the visit list shows.
   */
  private static String today() {
    return AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
  }

  @Test
  public void visitListShowsTheSelectedPatientsVisitsAndOpensTheFirst() throws Exception {
    // Ben gets a visit through getFollowUpId(true) before Asha is selected again. Her list then
    // holds only her two visits, earliest first though added in the other order, and the earliest
    // is opened.
    prefs.setPatientId(patient("Ben"));
    new FollowupManager(RuntimeEnvironment.getApplication()).getFollowUpId(true);
    prefs.setPatientId(patientA);
    FollowUp screen = open();
    addVisit(screen, 2024, 2, 9);
    addVisit(screen, 2024, 0, 15);

    screen = open();
    assertEquals(List.of("2024-01-15", "2024-03-09"), visits(screen));
    assertEquals("2024-01-15", data(screen).getArguments().getString("param2"));
  }

  @Test
  public void addVisitSavesThePickedDateAndRefusesADateTaken() throws Exception {
    FollowUp screen = open();
    addVisit(screen, 2024, 4, 20);
    assertEquals(List.of("2024-05-20"), visits(screen));
    FollowupDataFragment shown = data(screen);
    assertEquals("2024-05-20", shown.getArguments().getString("param2"));

    // Picking the same date again shows the alert, and the store still holds one visit record
    // under 170000 for the patient.
    addVisit(screen, 2024, 4, 20);
    Dialog alert = ShadowDialog.getLatestDialog();
    assertEquals("Cannot choose a date smilier to any of the previous follow up of the patient.",
        text(alert.getWindow().getDecorView(), android.R.id.message));
    assertEquals(1, store.fetchRecords(170000, new String[] {patientA}).size());
    assertEquals(List.of("2024-05-20"), visits(open()));
  }

  @Test
  public void deleteVisitRemovesItAndEverythingRecordedUnderIt() throws Exception {
    FollowUp screen = open();
    addVisit(screen, 2024, 1, 1);
    addVisit(screen, 2024, 1, 2);
    // The visit shown is the second one added; the three records saved next are tied to it.
    String visit = data(screen).followUpId;
    save(271001, visit, "complaint", "Cough");
    save(273000, visit, "remedy", "Arnica");
    save(272002, visit, "fullSymptom", "Cough: dry:");

    // Edit mode shows the delete icons. populateItems has the ListView create its row views so
    // getChildAt(1) returns a row.
    screen.findViewById(R.id.txt_edit).performClick();
    ListView list = visitList(screen);
    shadowOf(list).populateItems();
    list.getChildAt(1).findViewById(R.id.imgv_delete).performClick();
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppLauncher.settle(screen);

    assertEquals(List.of("2024-02-01"), visits(screen));
    // After the delete, lookups under each of these ids return nothing for the deleted visit's id.
    for (int id : new int[] {271000, 171000, 175000}) {
      assertTrue(store.fetchRecords(id, new String[] {visit}).isEmpty());
    }
    // Done leaves edit mode and brings the edit label back.
    screen.findViewById(R.id.txt_done).performClick();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_edit).getVisibility());
    assertEquals(List.of("2024-02-01"), visits(open()));
  }

  @Test
  public void complaintIsSavedWhenTheFieldLosesFocusAndShownAgain() throws Exception {
    FollowUp screen = open();
    addVisit(screen, 2024, 6, 1);
    // Two edits to the first visit leave only the last text, kept as one record. On the second
    // visit the field is cleared after typing, and the reopened screen still shows "Child's
    // fever".
    type(data(screen).complaintInput, "Headache for two days");
    type(data(screen).complaintInput, "Headache, worse at night");
    addVisit(screen, 2024, 6, 8);
    type(data(screen).complaintInput, "Child's fever");
    type(data(screen).complaintInput, "");

    // The reopened screen shows the first visit; position 1 is the second.
    screen = open();
    assertEquals("Headache, worse at night", data(screen).complaintInput.getText().toString());
    assertEquals(1, store.fetchRecords(271000, new String[] {data(screen).followUpId}).size());
    openVisit(screen, 1);
    assertEquals("Child's fever", data(screen).complaintInput.getText().toString());
  }

  /** Opens the field's pick list: a new value typed is saved to the list, a listed one chosen. */
  private static void pick(FollowUp screen, int field, String value, boolean typed)
      throws Exception {
    // For a typed value the text goes into edt_value and is confirmed with done. Otherwise the
    // matching row is clicked, searching from row 1, so row 0 is never chosen here.
    screen.findViewById(field).performClick();
    AppLauncher.settle(screen);
    Dialog picker = ShadowDialog.getLatestDialog();
    if (typed) {
      ((EditText) picker.findViewById(R.id.edt_value)).setText(value);
      picker.findViewById(R.id.btn_done).performClick();
      return;
    }
    ListView items = (ListView) picker.findViewById(R.id.grd_dialog);
    for (int i = 1; i < items.getCount(); i++) {
      if (value.equals(((HashMap<?, ?>) items.getItemAtPosition(i)).get("text"))) {
        items.performItemClick(null, i, 0);
      }
    }
  }

  @Test
  public void prescriptionsAreAddedUpdatedAndDeletedInTheDrawer() throws Exception {
    FollowUp screen = open();
    addVisit(screen, 2024, 8, 3);
    // The container is taken once and read again after the later actions, since they change this
    // same view.
    ViewGroup prescriptions = data(screen).prescriptionList;

    screen.findViewById(R.id.txt_add).performClick();
    // Add with no remedy puts the error on the remedy field instead of adding a row.
    screen.findViewById(R.id.add).performClick();
    assertEquals("Please enter remedy",
        ((EditText) screen.findViewById(R.id.remedyName)).getError().toString());
    pick(screen, R.id.remedyName, "Arnica", true);
    screen.findViewById(R.id.potency).performClick();
    AppLauncher.settle(screen);
    Dialog potencies = ShadowDialog.getLatestDialog();
    ((ListView) potencies.findViewById(R.id.grd_dialog)).performItemClick(null, 0, 0);
    assertTrue(potencies.isShowing());
    pick(screen, R.id.potency, "30C", false);
    pick(screen, R.id.dosage, "4 pills", false);
    screen.findViewById(R.id.add).performClick();
    AppLauncher.settle(screen);

    screen.findViewById(R.id.txt_add).performClick();
    pick(screen, R.id.remedyName, "Bryonia", true);
    pick(screen, R.id.potency, "30C", false);
    screen.findViewById(R.id.add).performClick();
    AppLauncher.settle(screen);
    assertEquals(List.of("Arnica", "Bryonia"), rows(prescriptions, R.id.txt_remedy));
    assertEquals(List.of("30C", "30C"), rows(prescriptions, R.id.txt_potency));

    screen.findViewById(R.id.txt_add).performClick();
    // Choosing a remedy that is already listed is refused with a toast.
    pick(screen, R.id.remedyName, "Arnica", false);
    screen.findViewById(R.id.add).performClick();
    assertEquals("Remedy already added.", ShadowToast.getTextOfLatestToast());

    // Tapping a row loads it into the drawer: the button reads "Update" and the dosage is shown.
    // Row 1 is then deleted, so reopening shows one row with the new dosage.
    prescriptions.getChildAt(0).performClick();
    assertEquals("Update", text(screen, R.id.add));
    assertEquals("4 pills", text(screen, R.id.dosage));
    pick(screen, R.id.dosage, "2 pills", false);
    screen.findViewById(R.id.add).performClick();
    AppLauncher.settle(screen);
    prescriptions.getChildAt(1).performClick();
    screen.findViewById(R.id.delete).performClick();
    AppLauncher.settle(screen);

    screen = open();
    prescriptions = data(screen).prescriptionList;
    assertEquals(List.of("Arnica"), rows(prescriptions, R.id.txt_remedy));
    assertEquals(List.of("2 pills"), rows(prescriptions, R.id.txt_dosage));
  }

  /**
   * Rubric map in the form saveRemedy takes: symptom text, remedy count, repertory name and
   * remedy.
   */
  private static HashMap<String, String> rubric(String text, String count) {
    HashMap<String, String> rubric = new HashMap<>();
    rubric.put("fullSymptom", text);
    rubric.put("remedyCount", count);
    rubric.put("repertoryName", "Sample");
    rubric.put("remedy", "Arn");
    return rubric;
  }

  @Test
  public void recordedSymptomsOfTodaysVisitAreUnrecordedAndRecordedAgain() throws Exception {
    FollowupManager recorder = new FollowupManager(RuntimeEnvironment.getApplication());
    // Saving rubrics before any visit exists creates today's visit. Each rubric is listed as "text
    // (count)" and starts ticked.
    recorder.saveRemedy(rubric("Mind: fear, child's:", "3"));
    recorder.saveRemedy(rubric("Head: pain, morning:", "5"));
    FollowUp screen = open();
    assertEquals(List.of(today()), visits(screen));
    ViewGroup symptoms = data(screen).symptomList;
    assertEquals(List.of("Mind: fear, child's: (3)", "Head: pain, morning: (5)"),
        rows(symptoms, android.R.id.text1));
    CheckBox first = (CheckBox) symptoms.getChildAt(0).findViewById(R.id.chk_record_symptom);
    assertTrue(first.isChecked());

    // Unticking removes the symptom from the static FollowupManager.symptoms and from the store,
    // so the reopened screen shows one row.
    first.performClick();
    assertEquals(List.of("Head: pain, morning:"), FollowupManager.symptoms);
    screen = open();
    assertEquals(1, data(screen).symptomList.getChildCount());

    // Deselect clears every recorded symptom. Select all brings back only the symptom still
    // listed; the unticked one stays gone.
    screen.findViewById(R.id.txt_deselect).performClick();
    assertEquals(0, new FollowupManager(screen).countSymptoms());
    screen.findViewById(R.id.txt_select_all).performClick();
    screen = open();
    assertEquals(List.of("Head: pain, morning: (5)"),
        rows(data(screen).symptomList, android.R.id.text1));
  }

  @Test
  public void speedCaseSymptomsWithoutPatientMoveToTodaysVisit() {
    // With no patient selected, symptoms are kept under visit id "0" and are still reported as
    // added.
    prefs.setPatientId("");
    FollowupManager recorder = new FollowupManager(RuntimeEnvironment.getApplication());
    recorder.saveRemedy(rubric("Fever: chill:", "7"));
    assertEquals("0", recorder.getFollowUpId(true));
    assertEquals(List.of("Fever: chill:"), FollowupManager.symptoms);
    assertTrue(recorder.isSymptomAdded("Fever: chill:"));

    prefs.setPatientId(patientA);
    // syncSymptoms moves them to the selected patient's visit. Once the patient is cleared again,
    // the count for no patient is 0.
    recorder.syncSymptoms();
    assertEquals(1, recorder.countSymptoms());
    prefs.setPatientId("");
    assertEquals(0, new FollowupManager(RuntimeEnvironment.getApplication()).countSymptoms());
  }

  @Test
  public void repertoriseMenuOpensTheSheetForTheVisit() throws Exception {
    FollowUp screen = open();
    addVisit(screen, 2024, 3, 4);
    // Item 1401 is hidden, but selecting it still starts RepSheetWithRV with the visit's id and
    // date as extras.
    MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(1401);
    assertFalse(item.isVisible());
    screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    Intent sheet = shadowOf(screen).getNextStartedActivity();
    assertEquals("com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV",
        sheet.getComponent().getClassName());
    assertEquals(data(screen).followUpId, sheet.getStringExtra("followUpId"));
    assertEquals("2024-04-04", sheet.getStringExtra("visitDate"));
  }
}

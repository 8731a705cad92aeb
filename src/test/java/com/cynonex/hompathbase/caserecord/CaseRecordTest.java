/*
 * Tests the case record screens against a real `HompathDataStore`. FullCaseView is the case list:
 * adding a case by date starts the ClassicCaseRecord section hub, and tapping a case shows its
 * HTML report. The report is read as plain text through Jsoup. The static helpers here are
 * package-visible for use by other case-record tests. `registeredUserWithPatient` must run before
 * any screen opens, because it stores the physician and selected patient in `AppPreferences` and
 * resets the static once-only prompt flags.
 */
package com.cynonex.hompathbase.caserecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CaseRecordTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private HompathDataStore store;
  private AppPreferences prefs;
  /**
   * Id of the patient Asha, who is selected in preferences before each test.
   */
  private String asha;

  @Before
  public void registeredUserWithPatient() {
    prefs = new AppPreferences(app);
    store = new HompathDataStore(app);
    asha = registeredUserWithPatient(prefs, store);
  }

  /** A registered user (physician Mira Rao) with Asha, a female patient, selected. */
  static String registeredUserWithPatient(AppPreferences prefs, HompathDataStore store) {
    // The physician's first and last name and qualification make up the report header "Mira Rao
    // BHMS".
    prefs.setRegistered(true);
    HashMap<String, String> doctor = new HashMap<>();
    doctor.put("firstName", "Mira");
    doctor.put("lastName", "Rao");
    doctor.put("qualification", "BHMS");
    prefs.setPhysicianId(store.saveRecord(280001, doctor));
    // These static flags persist between tests in the same JVM, so they are cleared to let each
    // test start with the prompts not yet shown.
    ComplaintsFragment.promptShown = false;
    ComplaintsListFragment.autoAddShown = false;
    return patient(prefs, store, "Asha", "Female");
  }

  /**
   * Stores a patient under the current physician and makes it the selected patient, so later
   * screens act on it; returns the new id.
   */
  static String patient(AppPreferences prefs, HompathDataStore store, String name, String gender) {
    HashMap<String, String> p = new HashMap<>();
    p.put("physicianId", prefs.getPhysicianId());
    p.put("firstName", name);
    p.put("gender", gender);
    String id = store.saveRecord(290001, p);
    prefs.setPatientId(id);
    prefs.setPatientName(name);
    prefs.setPatientGender(gender);
    return id;
  }

  // The case list as the Case Record tile and the patient menu open it.
  static ActivityController<FullCaseView> openCases() throws Exception {
    // Builds a fresh list screen each call, and settles it so its cases and report are loaded.
    ActivityController<FullCaseView> cases = Robolectric.buildActivity(FullCaseView.class,
        new Intent(RuntimeEnvironment.getApplication(), FullCaseView.class)).setup();
    AppLauncher.settle(cases.get());
    return cases;
  }

  /** Adds a case by its visit date; returns the section hub the list starts (or null). */
  static ShadowActivity.IntentForResult addCase(FullCaseView screen, int year, int month, int day)
      throws Exception {
    // The add button opens a date picker; `updateDate` takes a zero-based month, so (2024, 2, 9)
    // is stored as visit date "2024-03-09".
    screen.findViewById(R.id.imgv_add).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppLauncher.settle(screen);
    // Null when the list started nothing for result, as when the date is refused.
    return shadowOf(screen).getNextStartedActivityForResult();
  }

  static ClassicCaseRecord openHub(Intent started) throws Exception {
    ClassicCaseRecord hub = Robolectric.buildActivity(ClassicCaseRecord.class, started).setup().get();
    AppLauncher.settle(hub);
    return hub;
  }

  /**
   * With a null key, or rows that are not maps, the row's `toString` is used; the section hub's
   * options are plain strings.
   */
  static List<String> rows(ListView list, String key) {
    List<String> values = new ArrayList<>();
    for (int i = 0; i < list.getCount(); i++) {
      Object row = list.getItemAtPosition(i);
      values.add(row instanceof HashMap ? (String) ((HashMap<?, ?>) row).get(key) : row.toString());
    }
    return values;
  }

  static void choose(Activity hub, String option) throws Exception {
    ListView options = hub.findViewById(R.id.listv_quickcaes_option);
    // `indexOf` gives -1 for an unknown option, and that index is passed to the click as is.
    options.performItemClick(null, rows(options, null).indexOf(option), 0);
    AppLauncher.settle(hub);
  }

  /**
   * Focuses the field before setting its text, as a user tapping into it would.
   */
  static void type(Activity screen, int field, String text) {
    EditText edit = screen.findViewById(field);
    edit.requestFocus();
    edit.setText(text);
  }

  static void click(Activity screen, int view) throws Exception {
    screen.findViewById(view).performClick();
    AppLauncher.settle(screen);
  }

  /**
   * The report is the WebView at child 0 of `lnl_data`; Jsoup reduces its HTML to the space-joined
   * text the assertions match.
   */
  static String report(Activity screen) {
    WebView page = (WebView) ((ViewGroup) screen.findViewById(R.id.lnl_data)).getChildAt(0);
    return Jsoup.parse(((ShadowWebView) Shadow.extract(page)).getLastLoadDataWithBaseURL().data)
        .text();
  }

  /**
   * Stores a complaint row for a case id directly, without going through the screens.
   */
  private void complaint(String ccrId, String location) {
    HashMap<String, String> row = new HashMap<>();
    row.put("ccrId", ccrId);
    row.put("complaint", location);
    store.saveRecord(260011, row);
  }

  @Test
  public void caseListShowsTheSelectedPatientsCasesAndReportsTheFirst() throws Exception {
    FullCaseView screen = openCases().get();
    // The March case is added before the January one, and a case for Ben is added in between.
    addCase(screen, 2024, 2, 9);
    addCase(screen, 2024, 0, 15);
    patient(prefs, store, "Ben", "Male");
    addCase(openCases().get(), 2024, 1, 1);
    prefs.setPatientId(asha);
    prefs.setPatientName("Asha");

    screen = openCases().get();
    // The list holds only Asha's cases, in date order, whatever order they were added in.
    assertEquals(List.of("2024-01-15", "2024-03-09"),
        rows(screen.findViewById(R.id.lst_full_case), "visitDate"));
    String report = report(screen);
    assertTrue(report, report.contains("Mira Rao BHMS Full Case Record Patient Name: Asha"));
  }

  @Test
  public void newCaseOpensItsSectionsAndARepeatedDateIsRefused() throws Exception {
    FullCaseView screen = openCases().get();
    ShadowActivity.IntentForResult hub = addCase(screen, 2024, 4, 20);
    // The new case's id is read back from the patient's case records and must match the ccrID
    // extra sent to the hub.
    String ccrId = store.fetchRecords(160000, new String[] {prefs.getPatientId()}).get(0).get("id");
    assertEquals(ClassicCaseRecord.class.getName(), hub.intent.getComponent().getClassName());
    assertEquals(ccrId, hub.intent.getStringExtra("ccrID"));
    // Only the low 16 bits of the request code are compared, so higher bits added to it do not
    // affect the check.
    assertEquals(2001, hub.requestCode & 0xffff);

    // A second case on the same date starts nothing, shows the refusal dialog, and leaves only one
    // case stored.
    assertNull(addCase(screen, 2024, 4, 20));
    AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Cannot choose a date similar to any of the previous case records of the patient.",
        ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
    assertEquals(1, store.fetchRecords(160000, new String[] {prefs.getPatientId()}).size());
  }

  @Test
  public void withNoPatientSelectedADateIsRefusedAndTheListCloses() throws Exception {
    // An empty patient id stands for no patient selected.
    prefs.setPatientId("");
    FullCaseView screen = openCases().get();
    assertNull(addCase(screen, 2024, 4, 20));
    AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
    refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppLauncher.settle(screen);
    // Confirming the refusal closes the list screen.
    assertTrue(screen.isFinishing());
  }

  @Test
  public void deletingACaseRemovesItsSectionsAndPhotos() throws Exception {
    FullCaseView screen = openCases().get();
    addCase(screen, 2024, 0, 10);
    addCase(screen, 2024, 0, 11);
    List<HashMap<String, String>> cases = store.fetchRecords(160000,
        new String[] {prefs.getPatientId()});
    // With cases in date order, index 0 is the 10 January case, which the test deletes.
    String gone = cases.get(0).get("id");
    String kept = cases.get(1).get("id");
    complaint(gone, "Head");
    complaint(kept, "Knee");
    File photo = new File(app.getFilesDir(), "xray.png");
    assertTrue(photo.createNewFile());
    HashMap<String, String> media = new HashMap<>();
    media.put("ccrId", gone);
    media.put("mediaLocation", photo.getPath());
    store.saveRecord(260161, media);

    // Edit mode shows a delete icon on each row.
    click(screen, R.id.txt_edit);
    ListView list = screen.findViewById(R.id.lst_full_case);
    list.getChildAt(0).findViewById(R.id.imgv_delete).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    AppLauncher.settle(screen);

    assertEquals(List.of("2024-01-11"), rows(list, "visitDate"));
    // Deleting a case also removes its complaint rows and media rows for that id and deletes the
    // photo file, while the other case's complaint stays.
    assertTrue(store.fetchRecords(160030, new String[] {gone}).isEmpty());
    assertTrue(store.fetchRecords(160010, new String[] {gone}).isEmpty());
    assertFalse(photo.exists());
    assertEquals("Knee", store.fetchRecords(160030, new String[] {kept}).get(0).get("complaint"));
  }

  @Test
  public void editFromTheReportOpensTheCaseAndTheReportIsRebuiltOnReturn() throws Exception {
    ActivityController<FullCaseView> cases = openCases();
    FullCaseView screen = cases.get();
    addCase(screen, 2024, 6, 1);
    String ccrId = store.fetchRecords(160000, new String[] {prefs.getPatientId()}).get(0).get("id");
    assertFalse(report(screen).contains("Chief Complaints"));

    // Menu item 1022 opens the case shown in the report for editing.
    shadowOf(screen).clickMenuItem(1022);
    ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(ccrId, edit.intent.getStringExtra("ccrID"));
    assertEquals(2001, edit.requestCode & 0xffff);
    // The complaint is added while the list is paused, so the report can only show it if it is
    // rebuilt on resume.
    cases.pause();
    complaint(ccrId, "Left temple");
    cases.resume();
    AppLauncher.settle(screen);
    assertTrue(report(screen).contains("Chief Complaints Location : Left temple"));
  }

  @Test
  public void sectionHubOffersFemaleOnlyForAFemalePatientAndReturnsTheCase() throws Exception {
    // The hub needs only a ccrID; the gender of the selected patient (Female here) decides the
    // options.
    Intent intent = new Intent(app, ClassicCaseRecord.class).putExtra("ccrID", "7");
    ClassicCaseRecord hub = openHub(intent);
    assertEquals(List.of("Chief Complaint", "Associated Complaint", "Mind", "Physical",
        "Sleep & Dreams", "Thermal", "Female", "Paediatrics", "Fever", "Past History",
        "Family History", "Investigation Report"),
        rows(hub.findViewById(R.id.listv_quickcaes_option), null));
    shadowOf(hub).clickMenuItem(android.R.id.home);
    assertTrue(hub.isFinishing());
    // Going home returns RESULT_OK with the same ccrID, so the list can refresh that case.
    assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
    assertEquals("7", shadowOf(hub).getResultIntent().getStringExtra("ccrID"));

    // For a male patient, a fresh hub leaves the Female option out.
    prefs.setPatientGender("Male");
    assertFalse(rows(openHub(intent).findViewById(R.id.listv_quickcaes_option), null)
        .contains("Female"));
  }

  /**
   * Taps the case at a position in the list and returns the report it shows.
   */
  static String openReport(FullCaseView screen, int position) throws Exception {
    ListView list = screen.findViewById(R.id.lst_full_case);
    list.performItemClick(null, position, 0);
    AppLauncher.settle(screen);
    return report(screen);
  }

  @Test
  public void chiefAndAssociatedComplaintsWithNotesAreRecordedPerCase() throws Exception {
    FullCaseView screen = openCases().get();
    ClassicCaseRecord hub = openHub(addCase(screen, 2024, 1, 5).intent);
    // the chief complaints open first and, having none, their form
    click(hub, R.id.txt_save);
    // Saving an empty form is refused with a toast.
    assertEquals("Please enter the fields.", ShadowToast.getTextOfLatestToast());
    type(hub, R.id.edt_location, "Left temple");
    type(hub, R.id.edt_sensation, "Throbbing");
    click(hub, R.id.txt_save);
    assertEquals("Complaint added successfully.", ShadowToast.getTextOfLatestToast());
    click(hub, R.id.txt_add);
    type(hub, R.id.edt_location, "Neck");
    click(hub, R.id.txt_save);
    ListView list = hub.findViewById(R.id.list_complaints);
    // Tapping the second complaint loads it into the form, and saving then updates that complaint
    // instead of adding one.
    list.performItemClick(null, 1, 0);
    AppLauncher.settle(hub);
    assertEquals("Neck", ((TextView) hub.findViewById(R.id.edt_location)).getText().toString());
    type(hub, R.id.edt_modality, "Worse cold");
    click(hub, R.id.txt_save);
    assertEquals("Complaint updated successfully.", ShadowToast.getTextOfLatestToast());
    // The section note is typed before switching sections, and the report shows it, so it is
    // stored without a save click.
    type(hub, R.id.edt_note, "Since childhood");
    choose(hub, "Associated Complaint");
    click(hub, R.id.txt_add);
    type(hub, R.id.edt_concomitant, "Nausea");
    click(hub, R.id.txt_save);
    type(hub, R.id.edt_note, "With vertigo");
    choose(hub, "Mind");

    // A second case gets its own complaint, which must not appear in the first case's report.
    ClassicCaseRecord second = openHub(addCase(screen, 2024, 1, 6).intent);
    click(second, R.id.txt_add);
    type(second, R.id.edt_location, "Knee");
    click(second, R.id.txt_save);

    String report = openReport(screen, 0);
    // Empty fields still print their labels, so the expected text has labels with nothing after
    // them.
    assertTrue(report, report.contains("Chief Complaints Location : Left temple Sensation :"
        + " Throbbing Modality : Concomitant : Location : Neck Sensation : Modality : Worse cold"
        + " Concomitant : Note : Since childhood Associated Complaints Location : Sensation :"
        + " Modality : Concomitant : Nausea Note : With vertigo"));
    assertFalse(report.contains("Knee"));
    // Position 1 is the 6 February case, whose report shows Knee.
    assertTrue(openReport(screen, 1).contains("Location : Knee"));
  }

  @Test
  public void aComplaintIsDeletedFromTheEditList() throws Exception {
    Intent intent = new Intent(app, ClassicCaseRecord.class).putExtra("ccrID", "3");
    complaint("3", "Head");
    complaint("3", "Back");
    ClassicCaseRecord hub = openHub(intent);
    click(hub, R.id.txt_edit);
    ListView list = hub.findViewById(R.id.list_complaints);
    // Deleting the first row in edit mode and confirming leaves only Back in the list.
    list.getChildAt(0).findViewById(R.id.ic_delete_record).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    AppLauncher.settle(hub);
    assertEquals(List.of("Back"), rows(list, "complaint"));
  }

  @Test
  public void pastAndFamilyHistoryWithNotesAreRecorded() throws Exception {
    FullCaseView screen = openCases().get();
    ClassicCaseRecord hub = openHub(addCase(screen, 2024, 3, 2).intent);
    choose(hub, "Past History");
    click(hub, R.id.txt_save);
    // Past history also refuses an empty form.
    assertEquals("Please enter the fields.", ShadowToast.getTextOfLatestToast());
    type(hub, R.id.edt_disease_condition, "Typhoid");
    type(hub, R.id.edt_miasam, "Psora");
    type(hub, R.id.edt_treatment_taken, "Allopathy");
    type(hub, R.id.edt_response, "Recovered");
    click(hub, R.id.txt_save);
    assertEquals("History added successfully.", ShadowToast.getTextOfLatestToast());
    ((ListView) hub.findViewById(R.id.list_complaints)).performItemClick(null, 0, 0);
    AppLauncher.settle(hub);
    type(hub, R.id.edt_response, "Relapsed");
    click(hub, R.id.txt_save);
    assertEquals("History updated successfully.", ShadowToast.getTextOfLatestToast());
    type(hub, R.id.edt_note, "Frequent colds");
    choose(hub, "Family History");
    click(hub, R.id.txt_add);
    type(hub, R.id.edt_disease_condition, "Diabetes");
    click(hub, R.id.txt_save);
    type(hub, R.id.edt_note, "Father");
    choose(hub, "Fever");

    // The report lists past then family history, each with its note; fields left empty print only
    // their labels.
    String report = openReport(screen, 0);
    assertTrue(report, report.contains("Past History Disease Condition : Typhoid Miasm : Psora"
        + " Treatment Taken : Allopathy Response : Relapsed Note : Frequent colds Family History"
        + " Disease Condition : Diabetes Miasm : Treatment Taken : Response : Note : Father"));
  }


  @Test
  public void aNoteSavedOnEveryPauseKeepsItsLastText() throws Exception {
    complaint("4", "Head");
    ActivityController<ClassicCaseRecord> hub = Robolectric.buildActivity(ClassicCaseRecord.class,
        new Intent(app, ClassicCaseRecord.class).putExtra("ccrID", "4")).setup();
    AppLauncher.settle(hub.get());
    type(hub.get(), R.id.edt_note, "Mornings");
    // Each pause saves the note; the resume leaves the screen open for the next edit.
    hub.pause().resume();
    type(hub.get(), R.id.edt_note, "Evenings");
    hub.pause().resume();
    // The case's note row keeps only the text saved at the last pause, stored under
    // "chiefComplaint".
    assertEquals("Evenings", store.fetchRecord(260110, new String[] {"4"}).get("chiefComplaint"));
  }

}

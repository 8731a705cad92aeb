/*
 * Walks the home screen's tabs, the All tab's tiles, the start-new-case dialog and the voice and
 * quick-search menu actions under Robolectric. Setup registers the user, stores a physician record
 * and uses its returned id as the physician, clears the static symptom list and item repositories
 * so no test inherits another's state, launches the screen with the launcher's intent and
 * dismisses the dialog shown at start. opened is the shared probe: after a tap it reports the
 * started screen, else a showing dialog's message, else a visible tab's tag, else the latest
 * toast, and it returns to the All tab when a tab was opened. tapTiles relies on that return to
 * tap every tile of each section in turn.
 */
package com.cynonex.hompathbase.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.patinetNew.NewPatient;
import com.cynonex.hompathbase.temp.items.ItemRepositories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** The home screen as the launcher opens it for a registered user with a stored physician. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  private AppPreferences prefs;
  private HompathDataStore store;
  private MainActivity home;
  /**
   * The intent that opened last reported, so a test can read its extras afterwards.
   */
  private Intent started;

  @Before
  public void registeredUserWithPhysician() throws Exception {
    prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    HashMap<String, String> physician = new HashMap<>();
    physician.put("firstName", "Meera");
    physician.put("lastName", "Shah");
    store = new HompathDataStore(RuntimeEnvironment.getApplication());
    // saveRecord returns the new record's id, which becomes the physician id.
    prefs.setPhysicianId(store.saveRecord(280001, physician));
    // Both are static, so they would otherwise carry over from an earlier test in the same
    // process.
    FollowupManager.symptoms.clear();
    ItemRepositories.reset();
    // the launcher's intent (hompath.MainActivity.openNextScreen)
    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
    // The flag matches the launcher's intent.
    home = (MainActivity) AppLauncher.run(MainActivity.class, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    // the licence stand-in refuses: the trial-ended dialog's Subscribe opens the shop
    ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The Subscribe button starts an intent with no component, so opened reports its data host.
    assertEquals("shop.example", opened());
  }

  /**
   * Fails with the tag as the message when the fragment is missing or hidden.
   */
  private Fragment shown(String tag) {
    Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
    assertNotNull(tag, f);
    assertTrue(tag, f.isVisible());
    return f;
  }

  private void tab(int id) throws Exception {
    home.findViewById(id).performClick();
    AppLauncher.settle(home);
  }

  /**
   * Taps the last attached row, which is the newest entry in a list that has just been filled.
   */
  private void tapRow(int listId) throws Exception {
    RecyclerView list = home.findViewById(listId);
    list.getChildAt(list.getChildCount() - 1).performClick();
    AppLauncher.settle(home);
  }

  @Test
  public void eachTabShowsItsListAndOpensARow() throws Exception {
    shown("patientsList");
    // The add button starts the patient form for a result; the form runs in its own controller,
    // and its result code and intent are fed back to the home screen.
    home.findViewById(R.id.fab).performClick();
    ShadowActivity.IntentForResult form = shadowOf(home).getNextStartedActivityForResult();
    NewPatient patient = Robolectric.buildActivity(NewPatient.class, form.intent).setup().get();
    ((EditText) patient.findViewById(R.id.edt_first_name)).setText("Asha");
    ((EditText) patient.findViewById(R.id.edt_last_name)).setText("Rao");
    patient.findViewById(R.id.btn_save).performClick();
    shadowOf(home).receiveResult(form.intent, shadowOf(patient).getResultCode(), shadowOf(patient).getResultIntent());
    AppLauncher.settle(home);
    // Tapping the new patient's row opens the details pane with the name typed into the form.
    tapRow(R.id.patient_recycler_view);
    assertEquals("Asha Rao", ((TextView) shown("patientDetails").getView().findViewById(R.id.patient_name)).getText().toString());

    tab(R.id.btn_repertory);
    // The count text must start with a digit from 1 to 9, so at least one repertory is listed.
    assertTrue(((TextView) shown("repertoryList").getView().findViewById(R.id.txt_rep_name_count)).getText().toString().matches("Count: [1-9].*"));

    tab(R.id.btn_library);
    shown("listViewFragment");

    tab(R.id.btn_remedy);
    shown("remediesList");
    tapRow(R.id.lst_remedies);
    shown("remedyData");
    // a second remedy takes the detail pane's place, over neither it nor the patient
    ((RecyclerView) home.findViewById(R.id.lst_remedies)).getChildAt(0).performClick();
    AppLauncher.settle(home);
    // The detail container holds exactly one child after the second remedy is opened.
    assertEquals(1, ((ViewGroup) home.findViewById(R.id.masterDetail)).getChildCount());

    tab(R.id.btn_all);
    shown("moreOptionsFragment");
    // the new patient is the current one: the patient section leads with her name
    assertEquals(View.GONE, home.findViewById(R.id.lnl_speed_case1).getVisibility());
    View patientTile = ((android.view.ViewGroup) home.findViewById(R.id.lnl_patients)).getChildAt(0);
    assertEquals("Asha Rao", ((TextView) patientTile.findViewById(R.id.u_name)).getText().toString());
  }

  /** What a tap opened: a started screen, a tab's list, a dialog's message or a toast. */
  private String opened() throws Exception {
    // Settles first so the work posted by the tap has run.
    AppLauncher.settle(home);
    // getNextStartedActivity consumes the intent, so each started screen is reported once.
    started = shadowOf(home).getNextStartedActivity();
    if (started != null) {
      // An intent with no component reports its data host; otherwise the class name loses
      // everything up to its last dot and gains the int extra "type" if present, so a utility
      // screen started with type 340000 reads "UtilityActivity340000".
      return started.getComponent() == null ? started.getData().getHost()
          : started.getComponent().getShortClassName().replaceAll(".*\\.", "")
          + (started.hasExtra("type") ? started.getIntExtra("type", 0) + "" : "");
    }
    if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
      TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
      // Dismissed so the next tap does not find the same dialog still showing.
      ShadowDialog.getLatestDialog().dismiss();
      return message.getText().toString();
    }
    for (String tab : new String[] {"patientsList", "repertoryList", "listViewFragment", "remediesList"}) {
      Fragment f = home.getSupportFragmentManager().findFragmentByTag(tab);
      if (f != null && f.isVisible()) {
        // Switches back to the All tab so the next tile can be found.
        tab(R.id.btn_all);
        return tab;
      }
    }
    return ShadowToast.getTextOfLatestToast();
  }

  /** Taps every tile of the All tab, section by section, and lists what each opened. */
  private String tapTiles(int... sections) throws Exception {
    StringBuilder seen = new StringBuilder();
    for (int section : sections) {
      // The section is looked up again on each pass because the switch back to the All tab in
      // opened can replace its views.
      for (int i = 0; i < ((ViewGroup) home.findViewById(section)).getChildCount(); i++) {
        View tile = ((ViewGroup) home.findViewById(section)).getChildAt(i);
        String label = ((TextView) tile.findViewById(R.id.u_name)).getText().toString();
        tile.performClick();
        // Each tile adds one line, "label>what opened".
        seen.append(label).append('>').append(opened()).append('\n');
      }
    }
    return seen.toString();
  }

  /**
   * Stores one symptom record under followUpId "0", which gives the speed-case section a symptom
   * to act on.
   */
  private void recordSpeedCaseSymptom() {
    HashMap<String, String> symptom = new HashMap<>();
    symptom.put("followUpId", "0");
    symptom.put("fullSymptom", "Mind: anger:");
    store.saveRecord(272002, symptom);
  }

  @Test
  public void everyTileOpensItsScreen() throws Exception {
    recordSpeedCaseSymptom();
    tab(R.id.btn_all);
    String noPatient = tapTiles(R.id.lnl_speed_case, R.id.lnl_repertory, R.id.lnl_books, R.id.lnl_remedy,
        R.id.lnl_utility, R.id.lnl_academics, R.id.lnl_physician, R.id.lnl_support, R.id.lnl_info,
        R.id.lnl_amazingfacts);
    // With no current patient, Save Case only shows a message asking for a patient, while the
    // other tiles open their screens or tabs.
    assertEquals("Save Case>You can save the case by selecting or creating new patient.\n"
        + "Repertorisation>RepSheetWithRV\nPotency Selector>PotencySelector\n"
        + "Browse>repertoryList\nSearch>SearchActivity\nQuick Symptom Record>DiseaseListActivity\n"
        + "Covid Case Record>DiseaseListActivity\nRubrics Of Mind>UtilityActivity340000\n"
        + "Browse>listViewFragment\nSearch>SearchActivity\n"
        + "Journals>JournalsActivity\nSearch Journals>JournalsSearchActivity\n"
        + "View Remedy>remediesList\nClinical Tips>ClinicalTipActivity\n"
        + "Patient Instructions>UtilityActivity110000\nDiet n Nutrition Tips>UtilityActivity110005\n"
        + "Allopathic Drug Data>UtilityActivity110006\nMother Tincture>UtilityActivity110008\n"
        + "Prophylaxis>UtilityActivity110009\nTherapeutics>UtilityActivity110010\n"
        + "Clinical Examination>AcademicsActivity300000\nImportant Investigations>AcademicsActivity300002\n"
        + "Kent's Clinical Cases>AcademicsActivity300003\nHomeopathic Pioneers>AcademicsActivity300004\n"
        + "Thesis Guidelines>AcademicsActivity300005\nGroup Symptoms>AcademicsActivity110011\n"
        + "Homeopathic Dictionary>AcademicsActivity110012\nViva Questions>AcademicsActivity310000\n"
        + "Question Bank>AcademicsActivity320000\nMCQ's>AcademicsActivity330002\n"
        + "Profile>NewPhysician\nBackup>BackupData\nRestore>RestoreData\n"
        + "Chat With Us>Chat\nContact Us>InfoPage\nTraining Video>www.youtube.com\nUpdate>Updater\n"
        + "About>InfoPage\nDr Alex Morgan>InfoPage\nDisclaimer>InfoPage\nShare>SharePage\n"
        + "Amazing Facts>GridViewActivity\nCelebrities>GridViewActivity\nClinical Tips>GridViewActivity\n"
        + "Diet And Nutrition>GridViewActivity\nHealth Tip>GridViewActivity\n", noPatient);

    // Once a patient id and name are set, the All tab shows the patient and case tiles, and the
    // drawer lists eight items.
    prefs.setPatientId("1");
    prefs.setPatientName("Asha Rao");
    tab(R.id.btn_all);
    assertEquals("Asha Rao>Patient\nCase Record>FullCaseView\nFollow Up>FollowUp\n"
        + "Repertorisation>RepSheetWithRV\nPotency Selector>PotencySelector\n"
        + "Start New Case>Start new case by\n"
        + "Appointment>CalendarActivity\nUpcoming Appointment>UpcomingAppointment\n", tapTiles(R.id.lnl_patients, R.id.lnl_manage_case));
    assertEquals(8, ((RecyclerView) home.findViewById(R.id.drawerList)).getAdapter().getItemCount());
  }

  @Test
  public void startNewCaseSavesOrClearsTheSpeedCase() throws Exception {
    recordSpeedCaseSymptom();
    tab(R.id.btn_all);
    View startCase = ((ViewGroup) home.findViewById(R.id.lnl_manage_case)).getChildAt(0);
    // With a speed-case symptom recorded, Start New Case asks first; Yes goes to the patient list.
    startCase.performClick();
    AppLauncher.settle(home);
    // an unsaved speed case: Yes goes to the patients to save it under one
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppLauncher.settle(home);
    shown("patientsList");

    tab(R.id.btn_all);
    ((ViewGroup) home.findViewById(R.id.lnl_manage_case)).getChildAt(0).performClick();
    AppLauncher.settle(home);
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    AppLauncher.settle(home);
    assertEquals(0, new FollowupManager(home).countSymptoms());
    ((ViewGroup) home.findViewById(R.id.lnl_speed_case)).getChildAt(1).performClick();
    assertEquals("Please record atleast 1 symptom to repertorise.", opened());

    ((ViewGroup) home.findViewById(R.id.lnl_manage_case)).getChildAt(0).performClick();
    AppLauncher.settle(home);
    // With nothing recorded the tile shows a different dialog; opened returns its message and
    // dismisses it.
    assertEquals("Start new case by", opened());
    ((ViewGroup) home.findViewById(R.id.lnl_manage_case)).getChildAt(0).performClick();
    AppLauncher.settle(home);
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    AppLauncher.settle(home);
    shown("repertoryList");
  }

  /**
   * Opens the voice action, delivers the phrase as the first recognition result with "other" after
   * it, and reports what the command opened.
   */
  private String say(String phrase) throws Exception {
    shadowOf(home).clickMenuItem(R.id.action_voice);
    Bundle results = new Bundle();
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase, "other")));
    shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    return opened();
  }

  @Test
  public void spokenCommandsOpenWhatTheyName() throws Exception {
    assertEquals("repertoryList", say("open repertory"));
    assertEquals("ClinicalTipActivity", say("open clinical tips"));
    assertEquals("UtilityActivity340000", say("open rubrics of mind"));
    // "open" followed by a repertory name starts the details screen with that repertory's id.
    assertEquals("RepertoryDetails", say("open Kent"));
    assertEquals("1", started.getStringExtra("reportoryID"));
    assertEquals("SearchActivity", say("search fever in repertory"));
    // An unknown phrase shows a toast instead of opening anything.
    assertEquals("Sorry not recognise voice command", say("hello"));
    // The quick-search menu action starts the search screen with searchType 1.
    shadowOf(home).clickMenuItem(R.id.action_quick_rep);
    assertEquals("SearchActivity", opened());
    assertEquals(1, started.getIntExtra("searchType", 0));
  }
}

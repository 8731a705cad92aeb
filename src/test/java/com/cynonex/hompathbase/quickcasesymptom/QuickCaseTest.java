/*
 * Robolectric tests for quick symptom recording. A disease list opens a disease's screen, which
 * has a condition list with header rows, a rubric list for the chosen condition, search boxes and
 * counts for each list. Ticking a rubric or a condition stores rubric text under today's visit of
 * the selected patient, and the sheet opened from the menu counts what was recorded. The public
 * static helpers read list rows, find a row by prefix, click or type and then settle, and list the
 * stored rubrics, and the tests build every check on them.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedyview.SymptomData;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sample disease Headache: conditions Head (a header) with Pain (rubrics Pain, Pain: morning,
 * Pulsation of the sample repertory) and Vertigo, and Mind with Restless.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCaseTest {
  /**
   * Rubric text as it is recorded; list rows show it followed by " (n)".
   */
  static final String PAIN = "[Kent ] [Head] Pain:";
  static final String MORNING = "[Kent ] [Head] Pain: morning:";

  @Before
  public void registeredUserWithAPatient() {
    // Each test needs a selected patient so that ticks are stored for today's visit.
    selectPatient();
  }

  /** A registered user with a patient chosen, so the rubrics are recorded for today's visit. */
  public static void selectPatient() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    HashMap<String, String> patient = new HashMap<>();
    patient.put("physicianId", "1");
    patient.put("firstName", "Asha");
    // The returned record id becomes the selected patient, whose visit recorded() reads.
    prefs.setPatientId(new HompathDataStore(RuntimeEnvironment.getApplication()).saveRecord(290001, patient));
  }

  /** The texts a list shows, row by row. */
  public static List<String> shown(Activity screen, int list) {
    ListView view = screen.findViewById(list);
    List<String> texts = new ArrayList<>();
    // Only the child views now laid out are read, so rows that are not on screen are left out.
    for (int i = 0; i < view.getChildCount(); i++) {
      texts.add(((TextView) view.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
    }
    return texts;
  }

  public static View row(Activity screen, int list, String text) {
    ListView view = screen.findViewById(list);
    for (int i = 0; i < view.getChildCount(); i++) {
      // Matching by prefix skips the " (n)" suffix. The first match wins: PAIN is also a prefix of
      // MORNING, and it finds the Pain row only because that row comes first.
      if (((TextView) view.getChildAt(i).findViewById(android.R.id.text1)).getText().toString().startsWith(text)) {
        return view.getChildAt(i);
      }
    }
    // The failure message lists the rows that were shown, to make a wrong lookup easy to see.
    throw new AssertionError(text + " not in " + shown(screen, list));
  }

  public static void click(Activity screen, View view) throws Exception {
    view.performClick();
    AppLauncher.settle(screen);
  }

  public static void type(Activity screen, int box, String text) throws Exception {
    ((EditTextWithDeleteButton) screen.findViewById(box)).editText.setText(text);
    AppLauncher.settle(screen);
  }

  public static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** The rubrics stored under today's visit of the patient. */
  public static List<String> recorded() {
    // The visit id is today's follow-up; the texts come back in the order the store returns the
    // rows.
    String visit = new FollowupManager(RuntimeEnvironment.getApplication()).getFollowUpId(false);
    List<String> texts = new ArrayList<>();
    for (HashMap<String, String> row : new HompathDataStore(RuntimeEnvironment.getApplication()).fetchRecords(175001, new String[] {visit})) {
      texts.add(row.get("fullSymptom"));
    }
    return texts;
  }

  /** As the Quick Symptom Record tile starts it, then a disease and one of its conditions. */
  static Activity openCondition(String condition) throws Exception {
    Activity diseases = AppLauncher.run(DiseaseListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DiseaseListActivity.class));
    assertEquals(List.of("Headache", "Nervousness"), shown(diseases, R.id.listView_disease_conditions));
    ((ListView) diseases.findViewById(R.id.listView_disease_conditions)).performItemClick(null, 0, 0);
    Activity quickCase = AppLauncher.run(QuickCaseActivity.class,
        shadowOf(diseases).getNextStartedActivity());
    assertEquals("Headache", quickCase.getTitle().toString());
    // With null no condition is clicked, so the condition list is tested as first shown.
    if (condition != null) {
      click(quickCase, row(quickCase, R.id.lv_disease_sub_condition, condition).findViewById(android.R.id.text1));
    }
    return quickCase;
  }

  @Test
  public void recordsRubricsOfAConditionForTheFollowUpAndTheSheet() throws Exception {
    Activity screen = openCondition("Pain");
    int rubrics = R.id.lv_disease_rubrics_condition;
    assertEquals(List.of(PAIN + " (2)", MORNING + " (1)", "[Kent ] [Head] Pulsation: (0)"), shown(screen, rubrics));
    click(screen, row(screen, rubrics, PAIN).findViewById(R.id.chk_record_symptom));
    click(screen, row(screen, rubrics, MORNING).findViewById(R.id.chk_record_symptom));
    // The stored texts carry no " (n)" suffix.
    assertEquals(List.of(PAIN, MORNING), recorded());

    type(screen, R.id.edt_search, "morn");
    // "morn" leaves only the morning rubric, and the count label follows the filtered list: 1
    // here, then 0 for "xyz".
    assertEquals(List.of(MORNING + " (1)"), shown(screen, rubrics));
    assertEquals("Count: 1", text(screen, R.id.txt_rubric_count));
    type(screen, R.id.edt_search, "xyz");
    assertEquals("Count: 0", text(screen, R.id.txt_rubric_count));

    // Going back from the rubric level leads to where menu item 102 opens the sheet, whose intent
    // is then run.
    screen.onBackPressed();
    AppLauncher.settle(screen);
    screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(102));
    RepSheetWithRV sheet = (RepSheetWithRV) AppLauncher.run(RepSheetWithRV.class,
        shadowOf(screen).getNextStartedActivity());
    // Both ticked rubrics reach the sheet.
    assertEquals("Symptoms: 2", text(sheet, R.id.txt_sym_count));
    assertEquals("Remedies: 2", text(sheet, R.id.txt_rem_count));
  }

  @Test
  public void recordsAllUnrecordsAllAndOpensARubricsRemedies() throws Exception {
    Activity screen = openCondition("Pain");
    View recordAll = screen.findViewById(R.id.txt_record_all);
    View unrecordAll = screen.findViewById(R.id.txt_unrecord_all);
    // Unrecord all starts disabled with nothing recorded. After record all, record all turns off,
    // and after unrecord all empties the visit, unrecord all turns off again.
    assertFalse(unrecordAll.isEnabled());
    click(screen, recordAll);
    assertEquals(List.of(PAIN, MORNING, "[Kent ] [Head] Pulsation:"), recorded());
    assertFalse(recordAll.isEnabled());
    click(screen, unrecordAll);
    assertEquals(List.of(), recorded());
    assertFalse(unrecordAll.isEnabled());

    // Clicking the text instead of the checkbox opens the rubric's detail screen.
    click(screen, row(screen, R.id.lv_disease_rubrics_condition, PAIN).findViewById(android.R.id.text1));
    Activity detail = AppLauncher.run(SymptomData.class, shadowOf(screen).getNextStartedActivity());
    assertEquals(PAIN + " (2)", text(detail, R.id.txt_symptom_name));
  }

  @Test
  public void tickingAConditionRecordsItsFirstRubricAndHeadersHaveNoBox() throws Exception {
    Activity screen = openCondition(null);
    int list = R.id.lv_disease_sub_condition;
    // The sticky header shows the first header, "Head". Header rows keep their checkbox INVISIBLE,
    // so it holds its space but cannot be ticked.
    assertEquals("Head", text(screen, R.id.txt_sticky_header));
    assertEquals(View.INVISIBLE, row(screen, list, "Head").findViewById(R.id.chk_record_symptom).getVisibility());
    // "pa" keeps only the Pain condition; the header row is filtered out too.
    type(screen, R.id.edt_sublist_search, "pa");
    assertEquals(List.of("Pain"), shown(screen, list));
    assertEquals("Count: 1", text(screen, R.id.txt_sublist_count));

    // Ticking a condition records only its first rubric, PAIN, and that rubric's box in the rubric
    // list shows as checked.
    click(screen, row(screen, list, "Pain").findViewById(R.id.chk_record_symptom));
    assertEquals(List.of(PAIN), recorded());
    assertTrue(((CheckBox) row(screen, R.id.lv_disease_rubrics_condition, PAIN)
        .findViewById(R.id.chk_record_symptom)).isChecked());
  }
}

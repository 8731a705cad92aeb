/*
 * Checks the Covid case record flow. It covers the condition list, a condition's sub-conditions
 * and their rubrics, recording rubrics for the selected patient, and passing them on to the
 * symptom detail screen and the repertorisation sheet. It reuses QuickCaseTest's static helpers
 * and its selectPatient setup; recorded() there reports the recorded rubrics in order. Listed
 * rubric rows carry a bracketed remedy count after the labels held in FEVER and HEAT, while
 * recorded() returns the bare labels.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import static com.cynonex.hompathbase.quickcasesymptom.QuickCaseTest.click;
import static com.cynonex.hompathbase.quickcasesymptom.QuickCaseTest.recorded;
import static com.cynonex.hompathbase.quickcasesymptom.QuickCaseTest.row;
import static com.cynonex.hompathbase.quickcasesymptom.QuickCaseTest.shown;
import static com.cynonex.hompathbase.quickcasesymptom.QuickCaseTest.text;
import static com.cynonex.hompathbase.quickcasesymptom.QuickCaseTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.quickcasesymptom.QuickCaseTest;
import com.cynonex.hompathbase.remedyview.SymptomData;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sample condition Fever: High fever (rubrics Fever of the special repertory and Heat of the
 * sample one) and Fever with chill (no rubric).
 */
@RunWith(RobolectricTestRunner.class)
public class CovidCaseTest {
  /**
   * Bare labels: list rows show them followed by " (1)", while the recorded list holds them
   * exactly as written here.
   */
  private static final String FEVER = "[Special ] [Clinical Notes] Fever:";
  private static final String HEAT = "[Kent ] [Head] Heat:";

  @Before
  public void registeredUserWithAPatient() {
    QuickCaseTest.selectPatient();
  }

  /** As the Covid Case Record tile starts it, then the condition Fever. */
  private static Activity openFever() throws Exception {
    // The condition list must show Fever then Mind. Tapping row 0 fires the intent that
    // QuickCaseActivity is then built from.
    Activity conditions = AppLauncher.run(DiseaseListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DiseaseListActivity.class));
    assertEquals(List.of("Fever", "Mind"), shown(conditions, R.id.listView_disease_conditions));
    ((ListView) conditions.findViewById(R.id.listView_disease_conditions)).performItemClick(null, 0, 0);
    return AppLauncher.run(QuickCaseActivity.class, shadowOf(conditions).getNextStartedActivity());
  }

  @Test
  public void recordsRubricsOfASubConditionForTheFollowUpAndTheSheet() throws Exception {
    Activity screen = openFever();
    assertEquals(List.of("High fever", "Fever with chill"), shown(screen, R.id.lv_disease_sub_condition));
    // Tapping the label text of the "High fever" row lists its rubrics, whereas the row's checkbox
    // records them.
    click(screen, row(screen, R.id.lv_disease_sub_condition, "High").findViewById(android.R.id.text1));
    int rubrics = R.id.lv_disease_rubrics_condition;
    assertEquals(List.of(FEVER + " (1)", HEAT + " (1)"), shown(screen, rubrics));
    // Ticking each rubric's checkbox records it, and recorded() keeps them in the order they were
    // ticked.
    click(screen, row(screen, rubrics, FEVER).findViewById(R.id.chk_record_symptom));
    click(screen, row(screen, rubrics, HEAT).findViewById(R.id.chk_record_symptom));
    assertEquals(List.of(FEVER, HEAT), recorded());

    // The search box filters the rubrics: "heat" leaves one row, and "xyz" leaves none with
    // "Count: 0". "heat" is typed again so the HEAT row exists to be tapped.
    type(screen, R.id.edt_search, "heat");
    assertEquals(List.of(HEAT + " (1)"), shown(screen, rubrics));
    type(screen, R.id.edt_search, "xyz");
    assertEquals("Count: 0", text(screen, R.id.txt_rubric_count));
    type(screen, R.id.edt_search, "heat");
    // Tapping a rubric's text opens SymptomData, whose title repeats the label together with its
    // count.
    click(screen, row(screen, rubrics, HEAT).findViewById(android.R.id.text1));
    Activity detail = AppLauncher.run(SymptomData.class, shadowOf(screen).getNextStartedActivity());
    assertEquals(HEAT + " (1)", text(detail, R.id.txt_symptom_name));

    // Back returns to the case screen. Toolbar item 102 then starts RepSheetWithRV, which counts
    // the two rubrics recorded earlier.
    screen.onBackPressed();
    AppLauncher.settle(screen);
    screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(102));
    Activity sheet = AppLauncher.run(RepSheetWithRV.class, shadowOf(screen).getNextStartedActivity());
    assertEquals("Symptoms: 2", text(sheet, R.id.txt_sym_count));
  }

  @Test
  public void tickingASubConditionRecordsItsFirstRubricAndRecordAllTheRest() throws Exception {
    Activity screen = openFever();
    int list = R.id.lv_disease_sub_condition;
    // "Fever with chill" has no rubric, so its checkbox is invisible. Ticking "High fever" records
    // only its first rubric.
    assertEquals(View.INVISIBLE, row(screen, list, "Fever with").findViewById(R.id.chk_record_symptom).getVisibility());
    click(screen, row(screen, list, "High").findViewById(R.id.chk_record_symptom));
    assertEquals(List.of(FEVER), recorded());

    // Record all adds the remaining rubric. Unrecord all clears the list and then disables its own
    // button.
    click(screen, screen.findViewById(R.id.txt_record_all));
    assertEquals(List.of(FEVER, HEAT), recorded());
    click(screen, screen.findViewById(R.id.txt_unrecord_all));
    assertEquals(List.of(), recorded());
    assertFalse(screen.findViewById(R.id.txt_unrecord_all).isEnabled());
  }
}

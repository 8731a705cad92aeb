/*
 * Exercises the repertorisation sheet RepSheetWithRV over one visit with three recorded rubrics:
 * its totals, sorting, filters, symptom deletion and navigation. Setup registers a physician,
 * saves a patient and records three rubric rows fetched from the data store. It keeps the
 * resulting visit id, which each launch passes as followUpId, with today's date as visitDate
 * unless a test gives another. cell maps a logical grid row onto the two RecyclerViews of the
 * pager's current page. menu and tick drive popups and selection dialogs by their visible labels,
 * and removeAll clears filters between the steps of one test.
 */
package com.cynonex.hompathbase.repertorizationNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.shawnlin.numberpicker.NumberPicker;

import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.FollowUp;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedy.RemedyDataActivity;
import com.cynonex.hompathbase.remedyview.ClipboardStore;
import com.cynonex.hompathbase.remedyview.SymptomData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Today's visit with three recorded rubrics of the sample repertories: Anxiety (Acon. 1, Ars. 3,
 * Calc. 2), Pain (Bell. 3, Nux-v. 2) and, from the special repertory, Fever (Acon. 1).
 */
@RunWith(RobolectricTestRunner.class)
public class RepSheetTest {
  /**
   * Store used to create the patient, fetch rubric rows and check what the visit holds after the
   * sheet changes it.
   */
  private final HompathDataStore store = new HompathDataStore(RuntimeEnvironment.getApplication());
  /**
   * Full symptom texts of the three recorded rubrics, in recording order; they serve as dialog
   * labels and expected list entries.
   */
  private final List<String> rubrics = new ArrayList<>();
  /**
   * Id of the visit the rubrics were recorded into, taken once all three are saved.
   */
  private String visit;

  @Before
  public void registeredUserRecordsThreeRubrics() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    HashMap<String, String> patient = new HashMap<>();
    patient.put("physicianId", "1");
    patient.put("firstName", "Asha");
    // The id saveRecord returns becomes the selected patient before any rubric is recorded.
    prefs.setPatientId(store.saveRecord(290001, patient));
    FollowupManager recorder = new FollowupManager(RuntimeEnvironment.getApplication());
    // Each pair is passed as the lookup arguments and the first row returned is recorded. This
    // order fixes the rubrics list: Anxiety, Pain, Fever.
    for (String[] rubric : new String[][] {{"1", "1"}, {"1", "6"}, {"9", "15"}}) {
      HashMap<String, String> row = store.fetchRecords(143003, rubric).get(0);
      recorder.saveRemedy(row);
      rubrics.add(row.get("fullSymptom"));
    }
    visit = recorder.getFollowUpId(false);
    // The clipboards are static, so they start empty in each test.
    ClipboardStore.clearAll();
  }

  private RepSheetWithRV open() throws Exception {
    // Opens the sheet for today's date, formatted yyyy-MM-dd.
    return open(AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd"));
  }

  private RepSheetWithRV open(String visitDate) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepSheetWithRV.class)
        .putExtra("followUpId", visit).putExtra("visitDate", visitDate);
    return (RepSheetWithRV) AppLauncher.run(RepSheetWithRV.class, intent);
  }

  /** A cell of the remedy grid's page on view: rows 0 name, 1 totality, 2 covered, 3 kingdom, 4.. rubrics. */
  private static TextView cell(RepSheetWithRV sheet, int row, int column) {
    // Each page's content RecyclerView is tagged VerticalScrollView plus its page index, so the
    // current page's grid is found by tag.
    RecyclerView content = (RecyclerView) sheet.pager.findViewWithTag("VerticalScrollView" + sheet.pager.getCurrentItem());
    // Rows 0 to 3 (name, totality, covered, kingdom) sit in the frozen grid beside the content,
    // which has the same parent. Rubric rows start at 4 in the content grid, so row 5 is its row
    // 1.
    RecyclerView grid = row < 4 ? ((View) content.getParent()).findViewById(R.id.frozenContentRV) : content;
    int gridRow = row < 4 ? row : row - 4;
    // Cells are laid out row by row: with columnCount 5, row 1 column 2 is position 7.
    // findViewByPosition gives null for a position that is not laid out.
    return (TextView) grid.getLayoutManager().findViewByPosition(gridRow * sheet.columnCount + column);
  }

  private static List<String> row(RepSheetWithRV sheet, int row) {
    List<String> texts = new ArrayList<>();
    for (int column = 0; column < sheet.columnCount; column++) {
      TextView cell = cell(sheet, row, column);
      // Null cells read as empty strings, so blank columns compare as "".
      texts.add(cell == null ? "" : cell.getText().toString());
    }
    return texts;
  }

  private static String text(RepSheetWithRV sheet, int id) {
    return ((TextView) sheet.findViewById(id)).getText().toString();
  }

  @Test
  public void repertorisesTheVisitsRubricsFromTheFollowUp() throws Exception {
    // Starts from the follow-up screen, selects the toolbar item with id 1401, and then runs the
    // started intent as the sheet.
    FollowUp followUp = (FollowUp) AppLauncher.run(FollowUp.class,
        new Intent(RuntimeEnvironment.getApplication(), FollowUp.class));
    followUp.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
        ((Toolbar) followUp.findViewById(R.id.toolbar)).getMenu().findItem(1401));
    RepSheetWithRV sheet = (RepSheetWithRV) AppLauncher.run(RepSheetWithRV.class,
        shadowOf(followUp).getNextStartedActivity());

    assertEquals("Remedies: 5", text(sheet, R.id.txt_rem_count));
    assertEquals("Symptoms: 3", text(sheet, R.id.txt_sym_count));
    // Totality sums grades across rubrics: Acon. has 1 in Anxiety and 1 in Fever, making 2, while
    // Ars. and Bell. lead with 3.
    assertEquals(List.of("Ars.", "Bell.", "Acon.", "Calc.", "Nux-v."), row(sheet, 0));
    assertEquals(List.of("3", "3", "2", "2", "2"), row(sheet, 1));
    // Covered counts the rubrics a remedy appears in; only Acon. is in two.
    assertEquals(List.of("1", "1", "2", "1", "1"), row(sheet, 2));
    assertEquals(List.of("Mineral", "Plant", "Plant", "Mineral", "Plant"), row(sheet, 3));
    // Row 4 is Anxiety: Ars. 3, Acon. 1, Calc. 2, and blanks for Bell. and Nux-v., which are not
    // in it.
    assertEquals(List.of("3", "", "1", "2", ""), row(sheet, 4));
    RecyclerView symptoms = sheet.findViewById(R.id.leftListView);
    // Each symptom row shows its rubric with its remedy count in parentheses.
    assertEquals(rubrics.get(0) + " (3)",
        ((TextView) symptoms.getLayoutManager().findViewByPosition(0)).getText().toString());

    // Row 2 column 2 is Acon.'s covered cell. Its dialog lists the covered Anxiety and Fever
    // first, then Pain under the Symptom Uncovered header.
    cell(sheet, 2, 2).performClick();
    GridView covered = sheet.dialog.findViewById(R.id.grd_dialog);
    assertEquals(List.of(rubrics.get(0), rubrics.get(2), rubrics.get(1)),
        List.of(rowLabel(covered.getItemAtPosition(0)), rowLabel(covered.getItemAtPosition(1)),
            rowLabel(covered.getItemAtPosition(2))));
    assertEquals("Symptom Uncovered", ((Map<?, ?>) covered.getItemAtPosition(2)).get("header"));
  }

  /** Taps the entry of the popup that the button opens. */
  private static void menu(RepSheetWithRV sheet, int button, String entry) throws Exception {
    // Taps each entry whose u_name text equals the label; rows without that view are skipped.
    sheet.findViewById(button).performClick();
    ViewGroup entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.lnl_mains);
    for (int i = 0; i < entries.getChildCount(); i++) {
      TextView label = entries.getChildAt(i).findViewById(R.id.u_name);
      if (label != null && label.getText().toString().equals(entry)) {
        entries.getChildAt(i).performClick();
      }
    }
    AppLauncher.settle(sheet);
  }

  /** Ticks the rows of the open dialog's list that show these labels, then taps the button. */
  private static void tick(RepSheetWithRV sheet, int button, String... labels) throws Exception {
    // Each matching row is clicked on a view the adapter builds for that position, not on a
    // laid-out child of the grid.
    GridView grid = sheet.dialog.findViewById(R.id.grd_dialog);
    for (int i = 0; i < grid.getCount(); i++) {
      if (List.of(labels).contains(rowLabel(grid.getItemAtPosition(i)))) {
        grid.getAdapter().getView(i, null, grid).performClick();
      }
    }
    sheet.dialog.findViewById(button).performClick();
    AppLauncher.settle(sheet);
  }

  private static String rowLabel(Object item) {
    Map<?, ?> row = (Map<?, ?>) item;
    // Dialog rows keep their label under different keys. The first of text, display_text and
    // fullSymptom that is present is used, or an empty string if none is.
    for (String key : new String[] {"text", "display_text", "fullSymptom"}) {
      if (row.containsKey(key)) {
        return (String) row.get(key);
      }
    }
    return "";
  }

  @Test
  public void sortsByEachColumnBothWays() throws Exception {
    RepSheetWithRV sheet = open();
    // LinkedHashMap keeps insertion order, so the sorts are applied one after another on the same
    // sheet.
    Map<String, List<String>> sorts = new LinkedHashMap<>();
    sorts.put("Remedy (ASC)", List.of("Acon.", "Ars.", "Bell.", "Calc.", "Nux-v."));
    sorts.put("Remedy (DESC)", List.of("Nux-v.", "Calc.", "Bell.", "Ars.", "Acon."));
    sorts.put("Totality (ASC)", List.of("Calc.", "Nux-v.", "Acon.", "Ars.", "Bell."));
    sorts.put("Totality (DESC)", List.of("Ars.", "Bell.", "Acon.", "Calc.", "Nux-v."));
    // Symptom Covered ascending ends with Acon., the only remedy in two rubrics.
    sorts.put("Symptom Covered (ASC)", List.of("Calc.", "Nux-v.", "Ars.", "Bell.", "Acon."));
    sorts.put("Symptom Covered (DESC)", List.of("Acon.", "Ars.", "Bell.", "Calc.", "Nux-v."));
    // Kingdom ascending puts the minerals Ars. and Calc. before the three plants.
    sorts.put("Kingdom (ASC)", List.of("Ars.", "Calc.", "Acon.", "Bell.", "Nux-v."));
    sorts.put("Kingdom (DESC)", List.of("Acon.", "Bell.", "Nux-v.", "Ars.", "Calc."));
    for (Map.Entry<String, List<String>> sort : sorts.entrySet()) {
      menu(sheet, R.id.imgv_sorting, sort.getKey());
      // The sort label is the assertion message, so a failure names the sort that broke.
      assertEquals(sort.getKey(), sort.getValue(), row(sheet, 0));
    }
  }

  @Test
  public void kingdomFilterIsShownAndRemovedFromTheAppliedFilters() throws Exception {
    RepSheetWithRV sheet = open();
    menu(sheet, R.id.imgv_filter, "Kingdom");
    // Mineral keeps Ars. and Calc., and the other three columns are blank.
    tick(sheet, R.id.txt_done, "Mineral");
    assertEquals("Remedies: 2", text(sheet, R.id.txt_rem_count));
    assertEquals(List.of("Ars.", "Calc.", "", "", ""), row(sheet, 0));

    sheet.findViewById(R.id.txt_applied_filter).performClick();
    ViewGroup applied = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.lnl_mains);
    assertEquals("Kingdom", ((TextView) applied.getChildAt(0).findViewById(R.id.txt_remedy_name)).getText().toString());
    // Deleting the only applied filter restores all five remedies; after that the applied-filter
    // tap only shows a toast.
    applied.getChildAt(0).findViewById(R.id.imgv_delete).performClick();
    AppLauncher.settle(sheet);
    assertEquals("Remedies: 5", text(sheet, R.id.txt_rem_count));
    sheet.findViewById(R.id.txt_applied_filter).performClick();
    assertEquals("No filter applied", ShadowToast.getTextOfLatestToast());
  }

  /** Removes every filter from the applied-filter popup. */
  private static void removeAll(RepSheetWithRV sheet) throws Exception {
    sheet.findViewById(R.id.txt_applied_filter).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
        .findViewById(R.id.txt_remove_all_filter).performClick();
    AppLauncher.settle(sheet);
  }

  @Test
  public void rubricFiltersChooseTheRubricsAndRemediesInView() throws Exception {
    // The clipboard is filled before launch, so the clipboard menu shows its count as [1].
    ClipboardStore.clipboard2.add(rubrics.get(1));
    RepSheetWithRV sheet = open();
    // Clipboard 2 limits the sheet to its one rubric, Pain, whose remedies are Bell. and Nux-v.
    menu(sheet, R.id.imgv_clipboard, "Clipboard 2[1]");
    assertEquals("Symptoms: 1", text(sheet, R.id.txt_sym_count));
    assertEquals(List.of("Bell.", "Nux-v.", "", "", ""), row(sheet, 0));
    removeAll(sheet);

    menu(sheet, R.id.imgv_filter, "Author");
    // The Kent author filter drops Fever, which comes from the special repertory, so Acon.'s
    // totality falls from 2 to 1 and it moves last.
    tick(sheet, R.id.txt_done, "Kent");
    assertEquals(List.of("Ars.", "Bell.", "Calc.", "Nux-v.", "Acon."), row(sheet, 0));
    assertEquals(List.of("3", "3", "2", "2", "1"), row(sheet, 1));
    removeAll(sheet);

    menu(sheet, R.id.imgv_filter, "Cross");
    // Crossing Anxiety and Fever leaves only Acon., the one remedy in both.
    tick(sheet, R.id.txt_done, rubrics.get(0), rubrics.get(2));
    assertEquals(List.of("Acon.", "", "", "", ""), row(sheet, 0));
    // a combine of one symptom is refused and keeps the cross filter
    menu(sheet, R.id.imgv_filter, "Combine");
    tick(sheet, R.id.txt_done, rubrics.get(1));
    assertEquals("Please select minimum two symptom", ShadowToast.getTextOfLatestToast());
    // The refused combine must leave the cross filter in filterValues.
    assertTrue(sheet.filterValues.containsKey(RepertorizationSheet.FilterType.crossFilter));
    menu(sheet, R.id.imgv_filter, "Combine");
    // Combining Pain and Fever shows the three remedies of those two rubrics.
    tick(sheet, R.id.txt_done, rubrics.get(1), rubrics.get(2));
    assertEquals(List.of("Bell.", "Acon.", "Nux-v.", "", ""), row(sheet, 0));
  }

  @Test
  public void remedyFiltersKeepTheChosenRemedies() throws Exception {
    RepSheetWithRV sheet = open();
    menu(sheet, R.id.imgv_filter, "Select Remedy");
    // Select Remedy keeps only the ticked remedies.
    tick(sheet, R.id.txt_done, "Bell.", "Calc.");
    assertEquals(List.of("Bell.", "Calc.", "", "", ""), row(sheet, 0));
    removeAll(sheet);

    menu(sheet, R.id.imgv_filter, "Property");
    // Property Hot keeps only Bell.
    tick(sheet, R.id.txt_done, "Hot");
    assertEquals(List.of("Bell.", "", "", "", ""), row(sheet, 0));
    removeAll(sheet);

    menu(sheet, R.id.imgv_filter, "Minerals");
    // The Minerals dialog is set with a spinner, not ticks; position 2 leaves only Ars.
    sheet.filterSpinner.setSelection(2);
    sheet.dialog.findViewById(R.id.txt_done).performClick();
    AppLauncher.settle(sheet);
    assertEquals(List.of("Ars.", "", "", "", ""), row(sheet, 0));
    removeAll(sheet);

    menu(sheet, R.id.imgv_filter, "Remedy Mark");
    // Remedy Mark Three keeps remedies graded 3 somewhere, Ars. in Anxiety and Bell. in Pain. The
    // Anxiety row then shows only Ars.'s 3.
    tick(sheet, R.id.txt_done, "Three");
    assertEquals(List.of("Ars.", "Bell.", "", "", ""), row(sheet, 0));
    assertEquals(List.of("3", "", "", "", ""), row(sheet, 4));
  }

  @Test
  public void aFilterThatLeavesNoRemedyIsReportedAndReset() throws Exception {
    RepSheetWithRV sheet = open();
    menu(sheet, R.id.imgv_filter, "Remedy Mark");
    // No sample grade is above 3, so Four matches no remedy. The sheet is expected to reset with a
    // toast and clear its applied filters.
    tick(sheet, R.id.txt_done, "Four");
    assertEquals("Resetting. Selected combination does not have any remedy.",
        ShadowToast.getTextOfLatestToast());
    assertEquals("Remedies: 5", text(sheet, R.id.txt_rem_count));
    assertTrue(sheet.repertoryData.getAppliedFilters().isEmpty());
  }

  @Test
  public void deletedSymptomsLeaveTheVisitTheClipboardsAndTheSheet() throws Exception {
    // Putting Pain on clipboard 1 checks that the delete also empties it there.
    ClipboardStore.clipboard1.add(rubrics.get(1));
    RepSheetWithRV sheet = open();
    menu(sheet, R.id.imgv_clipboard, "Delete Symptom");
    // The delete dialog is confirmed with txt_delete, not txt_done.
    tick(sheet, R.id.txt_delete, rubrics.get(1));
    assertEquals("Symptoms: 2", text(sheet, R.id.txt_sym_count));
    // Without Pain, Bell. and Nux-v. drop out, leaving Ars. 3, Acon. 2 and Calc. 2.
    assertEquals(List.of("Ars.", "Acon.", "Calc.", "", ""), row(sheet, 0));
    // The store rows for the visit fall from three to two.
    assertEquals(2, store.fetchRecords(175000, new String[] {visit}).size());
    assertTrue(ClipboardStore.clipboard1.isEmpty());
  }

  @Test
  public void aPastVisitIsShownWithoutSymptomDelete() throws Exception {
    // A visit opened with a past date still shows all three symptoms.
    RepSheetWithRV sheet = open("2020-01-01");
    assertEquals("Symptoms: 3", text(sheet, R.id.txt_sym_count));
    sheet.findViewById(R.id.imgv_clipboard).performClick();
    ViewGroup entries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.lnl_mains);
    // The delete entry is the popup's last row; it is present but GONE.
    View delete = entries.getChildAt(entries.getChildCount() - 1);
    assertEquals("Delete Symptom", ((TextView) delete.findViewById(R.id.u_name)).getText().toString());
    assertEquals(View.GONE, delete.getVisibility());
  }

  @Test
  public void intensityWeightsTheTotals() throws Exception {
    RepSheetWithRV sheet = open();
    menu(sheet, R.id.imgv_filter, "Intensity");
    GridView grid = sheet.dialog.findViewById(R.id.grd_dialog);
    NumberPicker picker = grid.getChildAt(0).findViewById(R.id.number_picker);
    // smoothScroll moves the picker two steps. settle and computeScroll are repeated so the scroll
    // can finish, and the label then reads Intensity : 3.
    picker.smoothScroll(true, 2);
    for (int i = 0; i < 20; i++) {
      AppLauncher.settle(sheet);
      picker.computeScroll();
    }
    assertEquals("Intensity : 3", ((TextView) grid.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
    sheet.dialog.findViewById(R.id.txt_done).performClick();
    AppLauncher.settle(sheet);
    // Intensity 3 on Anxiety triples its grades: Ars. 3×3=9, Calc. 2×3=6, Acon. 1×3+1=4, while
    // Bell. and Nux-v. keep 3 and 2.
    assertEquals(List.of("Ars.", "Calc.", "Acon.", "Bell.", "Nux-v."), row(sheet, 0));
    assertEquals(List.of("9", "6", "4", "3", "2"), row(sheet, 1));
    // The chosen weight is stored on the visit's first rubric row as symptomWeightage.
    assertEquals("3", store.fetchRecords(175000, new String[] {visit}).get(0).get("symptomWeightage"));
  }

  @Test
  public void intensitySearchNarrowsTheSymptomsToNone() throws Exception {
    RepSheetWithRV sheet = open();
    menu(sheet, R.id.imgv_filter, "Intensity");
    GridView grid = sheet.dialog.findViewById(R.id.grd_dialog);
    EditText search = ((EditTextWithDeleteButton) sheet.dialog.findViewById(R.id.edt_search)).editText;
    // pain leaves one row of the intensity list; text that matches no rubric leaves none.
    search.setText("pain");
    AppLauncher.settle(sheet);
    assertEquals(1, grid.getCount());
    search.setText("no such rubric");
    AppLauncher.settle(sheet);
    assertEquals(0, grid.getCount());
  }

  /**
   * The w200dp qualifier narrows the screen so the remedies spread over several pager pages;
   * finding nux moves to page 2, whose columns are Calc. and Nux-v.
   */
  @Test
  @Config(qualifiers = "w200dp")
  public void opensRemediesAndSymptomsAndFindsARemedyByName() throws Exception {
    RepSheetWithRV sheet = open();
    sheet.findViewById(R.id.imgv_search_opt).performClick();
    ((TextView) sheet.findViewById(R.id.edt_search)).setText("nux");
    AppLauncher.settle(sheet);
    assertEquals(2, sheet.pager.getCurrentItem());
    assertEquals(List.of("Calc.", "Nux-v."), row(sheet, 0));

    RecyclerView content = (RecyclerView) sheet.pager.findViewWithTag("VerticalScrollView2");
    RecyclerView frozen = ((View) content.getParent()).findViewById(R.id.frozenContentRV);
    // Position 1 of the frozen grid is Nux-v.'s name cell, which opens remedy 5 with its
    // abbreviation.
    frozen.getLayoutManager().findViewByPosition(1).performClick();
    Intent remedy = shadowOf(sheet).getNextStartedActivity();
    assertEquals(RemedyDataActivity.class.getName(), remedy.getComponent().getClassName());
    assertEquals("5", remedy.getStringExtra("param1"));
    assertEquals("Nux-v.", remedy.getStringExtra("param2"));

    RecyclerView symptoms = sheet.findViewById(R.id.leftListView);
    // Symptom row 1 is Pain; tapping it starts SymptomData for a result, with the rubric in the
    // symptomMap extra.
    symptoms.getLayoutManager().findViewByPosition(1).performClick();
    Intent symptom = shadowOf(sheet).getNextStartedActivityForResult().intent;
    assertEquals(SymptomData.class.getName(), symptom.getComponent().getClassName());
    assertTrue(symptom.getStringExtra("symptomMap").contains("Pain"));
  }
}

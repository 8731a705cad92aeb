/*
 * Robolectric tests that drive a case's section hub through UI helpers shared with CaseRecordTest,
 * then check both the printed report and the stored rows. Setup registers a user with a patient,
 * opens the case list, adds two cases and opens a hub for each. Most tests fill a section in one
 * hub and leave it by choosing another section, which saves it. They then read the report at list
 * position 0 or 1 to show that each case kept only its own entries. Some tests rebuild a hub under
 * an ActivityController to show that saving also happens on pause, reading rows straight from the
 * store by the case's "ccrID" extra.
 */
package com.cynonex.hompathbase.caserecord;

import static com.cynonex.hompathbase.caserecord.CaseRecordTest.addCase;
import static com.cynonex.hompathbase.caserecord.CaseRecordTest.choose;
import static com.cynonex.hompathbase.caserecord.CaseRecordTest.click;
import static com.cynonex.hompathbase.caserecord.CaseRecordTest.openCases;
import static com.cynonex.hompathbase.caserecord.CaseRecordTest.openHub;
import static com.cynonex.hompathbase.caserecord.CaseRecordTest.openReport;
import static com.cynonex.hompathbase.caserecord.CaseRecordTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The sections of a case, each opened from the section hub of two cases of one patient. */
@RunWith(RobolectricTestRunner.class)
public class CaseSectionsTest {
  /**
   * Application from Robolectric, used to build the store and preferences and to read the test
   * bitmap asset.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Same store the screens write to, so tests can read saved rows directly without going through a
   * report.
   */
  private HompathDataStore store;
  /**
   * Case list activity; reports are opened from it by list position, with the first added case at
   * position 0.
   */
  private FullCaseView cases;
  private ClassicCaseRecord first;
  private ClassicCaseRecord second;

  /**
   * Order matters: the user and patient must exist before the case list opens, and each new case's
   * intent is what opens its hub.
   */
  @Before
  public void twoCasesOfAPatient() throws Exception {
    store = new HompathDataStore(app);
    CaseRecordTest.registeredUserWithPatient(new AppPreferences(app), store);
    cases = openCases().get();
    first = openHub(addCase(cases, 2024, 5, 1).intent);
    second = openHub(addCase(cases, 2024, 5, 2).intent);
  }

  /**
   * Sets the button checked directly rather than tapping it, then settles the hub so listeners
   * finish before the next step reads state.
   */
  private static void check(Activity hub, int button) throws Exception {
    ((CompoundButton) hub.findViewById(button)).setChecked(true);
    AppLauncher.settle(hub);
  }

  /**
   * Current text of a field as a String, for comparing restored values.
   */
  private static String text(Activity hub, int field) {
    return ((TextView) hub.findViewById(field)).getText().toString();
  }

  /** Taps a thermal field and picks a title from its popup (only its own group is shown). */
  private static List<String> pick(Activity hub, int field, String title) throws Exception {
    hub.findViewById(field).performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    Menu menu = popup.getMenu();
    List<String> shown = new ArrayList<>();
    MenuItem chosen = null;
    // Only visible items are collected, so the returned list shows which group the popup offered;
    // chosen keeps the visible item whose title matches and stays null if none does.
    for (int i = 0; i < menu.size(); i++) {
      if (menu.getItem(i).isVisible()) {
        shown.add(menu.getItem(i).getTitle().toString());
        chosen = title.equals(menu.getItem(i).getTitle().toString()) ? menu.getItem(i) : chosen;
      }
    }
    // Invokes the popup's listener directly instead of clicking a menu row, which is how the
    // shadow exposes the selection.
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(chosen);
    return shown;
  }

  /**
   * The month is zero-based, as DatePickerDialog.updateDate expects, so month 4 is displayed as
   * the fifth month; the positive button commits the date to the field.
   */
  private static void date(Activity hub, int field, int year, int month, int day) throws Exception {
    hub.findViewById(field).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateDate(year, month, day);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppLauncher.settle(hub);
  }

  /**
   * Opens the printed report of the case at this list position and returns its text.
   */
  private String report(int position) throws Exception {
    return openReport(cases, position);
  }

  @Test
  public void mindIsSavedWhenLeftLoadedAgainAndDeletedWhenCleared() throws Exception {
    choose(first, "Mind");
    type(first, R.id.edt_emotional, "Weeps easily");
    type(first, R.id.edt_life_situation, "New job");
    choose(first, "Fever");
    choose(second, "Mind");
    type(second, R.id.edt_emotional, "Irritable");
    choose(second, "Fever");

    // Choosing Fever leaves Mind, and leaving is what saves it, so both cases' text reaches their
    // own reports.
    assertTrue(report(0).contains("Mind Emotional : Weeps easily Life Situation : New job"));
    assertTrue(report(1).contains("Mind Emotional : Irritable"));
    // Reopening Mind must reload the saved text into the field rather than show it empty.
    choose(first, "Mind");
    assertEquals("Weeps easily", text(first, R.id.edt_emotional));
    // Clearing every Mind field and leaving again must delete the section, so the report no longer
    // mentions it at all.
    type(first, R.id.edt_emotional, "");
    type(first, R.id.edt_life_situation, "");
    choose(first, "Fever");
    assertFalse(report(0).contains("Mind"));
  }

  @Test
  public void aSecondPauseOfASectionUpdatesItsRow() throws Exception {
    // A second hub on the same intent, built by a controller so the test can drive pause and
    // resume itself.
    ActivityController<ClassicCaseRecord> hub = Robolectric.buildActivity(ClassicCaseRecord.class,
        first.getIntent()).setup();
    choose(hub.get(), "Sleep & Dreams");
    type(hub.get(), R.id.edt_sleep_description, "Light");
    // The first pause writes the sleep row; the second must update that same row rather than keep
    // the old value.
    hub.pause().resume();
    type(hub.get(), R.id.edt_sleep_description, "Deep");
    hub.pause().resume();
    // Reads the stored row for this case by its "ccrID" extra and checks the latest text won.
    assertEquals("Deep", store.fetchRecord(260050,
        new String[] {first.getIntent().getStringExtra("ccrID")}).get("sleep"));
  }

  @Test
  public void mindClearedOnAPauseIsSavedAgainWhenRetyped() throws Exception {
    ActivityController<ClassicCaseRecord> hub = Robolectric.buildActivity(ClassicCaseRecord.class,
        first.getIntent()).setup();
    choose(hub.get(), "Mind");
    type(hub.get(), R.id.edt_emotional, "Weeps easily");
    hub.pause().resume();
    // Emptying the field and pausing clears the Mind row; the next pause after retyping must store
    // it again, not skip it as already handled.
    type(hub.get(), R.id.edt_emotional, "");
    hub.pause().resume();
    type(hub.get(), R.id.edt_emotional, "Irritable");
    hub.pause().resume();
    assertEquals("Irritable", store.fetchRecord(260030,
        new String[] {first.getIntent().getStringExtra("ccrID")}).get("emotional"));
  }

  /**
   * Clicks the child at this index of a button group; unlike check it taps the view and does not
   * settle afterwards.
   */
  private static void checkChild(Activity hub, int group, int index) throws Exception {
    ((CompoundButton) ((ViewGroup) hub.findViewById(group)).getChildAt(index)).performClick();
  }

  /**
   * Selects a sub-page through the hub's secondary spinner, then settles so the new panel is
   * visible.
   */
  private static void section(Activity hub, Spinner sections, int position) throws Exception {
    sections.setSelection(position);
    AppLauncher.settle(hub);
  }

  @Test
  public void physicalGeneralsEliminationAndSexualFunction() throws Exception {
    choose(first, "Physical");
    // Index 1 of the appetite group is reported below as "Increased".
    checkChild(first, R.id.radioGroupAppetite, 1);
    type(first, R.id.appetite_desc, "After meals");
    type(first, R.id.edtCraving, "Sweets");
    Spinner sections = first.findViewById(R.id.secondary_filter_spinner_1);
    // Position 1 of the spinner shows the elimination page, starting on its urine panel.
    section(first, sections, 1);
    assertEquals(View.VISIBLE, first.findViewById(R.id.lnl_physical_elimination_urine).getVisibility());
    type(first, R.id.urine_color, "Pale");
    // The stool and perspiration buttons switch panels within elimination; their radio choices are
    // saved with them.
    click(first, R.id.btn_stool);
    type(first, R.id.stool_consistency, "Hard");
    check(first, R.id.rbtn_satisfactory);
    click(first, R.id.btn_perspiration);
    type(first, R.id.perspiration_parts, "Palms");
    check(first, R.id.rbtn_delible);
    // Position 2 is the sexual function page.
    section(first, sections, 2);
    type(first, R.id.edt_libido, "Low");
    choose(first, "Fever");
    choose(second, "Physical");
    type(second, R.id.edtCraving, "Salt");
    choose(second, "Fever");

    String report = report(0);
    assertTrue(report, report.contains("Physical Generals :: Appetite : Increased. After meals"
        + " Food & Drinks - Craving : Sweets Elimination - Urine :: Color : Pale"));
    assertTrue(report, report.contains("Elimination - Stool :: Consistency : Hard"
        + " Stool : Satisfactory"));
    assertTrue(report, report.contains("Elimination - Perspiration :: Parts : Palms"
        + " Perspiration : Delible Sexual Function :: Libido : Low"));
    // The second case's craving must not leak into the first case's report.
    assertFalse(report.contains("Salt"));
    assertTrue(report(1).contains("Craving : Salt"));
    // Reopening restores both a radio choice and a typed field from the saved row.
    choose(first, "Physical");
    assertTrue(((CompoundButton) first.findViewById(R.id.rbtn_satisfactory)).isChecked());
    assertEquals("Low", text(first, R.id.edt_libido));
  }

  @Test
  public void sleepAndDreams() throws Exception {
    choose(first, "Sleep & Dreams");
    type(first, R.id.edt_sleep_description, "Light");
    type(first, R.id.edt_sleep_position, "On back");
    type(first, R.id.edt_sleep_before, "Restless");
    type(first, R.id.edt_dreams_description, "Falling");
    type(first, R.id.edt_note, "Wakes at 3");
    choose(first, "Fever");
    choose(second, "Sleep & Dreams");
    type(second, R.id.edt_dreams_description, "Flying");
    choose(second, "Fever");

    assertTrue(report(0).contains("Sleep And Dreams Sleep - Character : Light Position : On back"
        + " Complaints - Before : Restless Dreams : Falling Note : Wakes at 3"));
    // With only dreams filled, the report still prints the empty "Sleep -" heading before the
    // complaints.
    assertTrue(report(1).contains("Sleep And Dreams Sleep - Complaints - Dreams : Flying"));
  }

  @Test
  public void thermalPicksAreTalliedIntoTheCode() throws Exception {
    choose(first, "Thermal");
    // Each thermal popup offers only its own group of titles, so aggravation shows three and the
    // summer fan shows four.
    assertEquals(List.of("None", "Heat", "Cold"), pick(first, R.id.aggravation, "Heat"));
    assertEquals(List.of("No Fan", "Slow", "Medium", "Fast"), pick(first, R.id.edt_fan_summer, "Fast"));
    pick(first, R.id.edt_bath_winter, "Hot");
    pick(first, R.id.edt_weather, "Rainy");
    // The four picks above are tallied into the code "C1H3" shown in the count field.
    assertEquals("C1H3", text(first, R.id.thermal_cnt));
    type(first, R.id.edt_note, "Likes sun");
    choose(first, "Fever");
    choose(second, "Thermal");
    pick(second, R.id.aggravation, "Cold");
    choose(second, "Fever");

    String report = report(0);
    assertTrue(report, report.contains("Thermal General Modalities - Aggravation : Heat"));
    assertTrue(report, report.contains("Summer Monsoon Winter Fan Fast Bath Hot"));
    assertTrue(report, report.contains("THERMAL STATE : C1H3 Weather : Rainy Note : Likes sun"));
    // A contains check on "C1H" accepts whatever follows, so it only confirms the second case's
    // code is printed after a single Cold pick.
    assertTrue(report(1).contains("THERMAL STATE : C1H"));
  }

  @Test
  public void femaleGynaecWithDatesAndFlowAndObstetric() throws Exception {
    choose(first, "Female");
    // The first date is the LMP and the second the FMP; months are zero-based here too.
    date(first, R.id.lmp, 2024, 4, 10);
    date(first, R.id.fmp, 2010, 0, 5);
    assertEquals("10 May 2024", text(first, R.id.lmp));
    // Tapping the flow field opens a list dialog titled "Menstrual Flow" with three choices.
    first.findViewById(R.id.flow).performClick();
    Dialog flow = ShadowDialog.getLatestDialog();
    assertEquals("Menstrual Flow", ((TextView) flow.findViewById(R.id.txt_dialog_title)).getText().toString());
    ListView flows = flow.findViewById(R.id.grd_dialog);
    assertEquals(List.of("Scanty", "Moderate", "Profuse"), CaseRecordTest.rows(flows, "text"));
    // Position 2 of the list is "Profuse", which then appears in the field and the report.
    flows.performItemClick(null, 2, 0);
    type(first, R.id.frequency, "28 days");
    check(first, R.id.rbtn_present);
    check(first, R.id.rbtn_delible);
    click(first, R.id.btn_obstetric);
    type(first, R.id.gravida, "2");
    type(first, R.id.edt_delivery_type, "Normal");
    choose(first, "Fever");
    choose(second, "Female");
    click(second, R.id.btn_obstetric);
    type(second, R.id.gravida, "1");
    choose(second, "Fever");

    String report = report(0);
    assertTrue(report, report.contains("Female Gynaec :: Menstrual Details - FMP : 05 January 2010"
        + " LMP : 10 May 2024 Frequency : 28 days Flow : Profuse Clots : Present Type : Delible"));
    // An unchecked menopause box is still printed, as "No".
    assertTrue(report, report.contains("Menopause : No Obstetric :: Gravida : 2"
        + " Delivery Type : Normal Complaints -"));
    // The second case filled only obstetric gravida, and its report has no "Gynaec" heading.
    assertFalse(report(1).contains("Gynaec"));
    choose(first, "Female");
    assertEquals("Profuse", text(first, R.id.flow));
    assertTrue(((CompoundButton) first.findViewById(R.id.rbtn_present)).isChecked());
  }

  @Test
  public void femaleMenopauseAloneIsSaved() throws Exception {
    choose(first, "Female");
    check(first, R.id.chk_menopause);
    choose(first, "Fever");

    String report = report(0);
    assertTrue(report, report.contains("Menopause : Yes"));
  }

  @Test
  public void paediatricsBirthDetailAndMotherHistory() throws Exception {
    choose(first, "Paediatrics");
    // LSCS and the checked boxes are printed as Birth Type, Neonatal Problems and Feeding entries.
    check(first, R.id.rbtn_lscs);
    type(first, R.id.edt_birth_weight, "3.1 kg");
    check(first, R.id.chkb_jaundice);
    check(first, R.id.chkb_breast_milk);
    check(first, R.id.chkb_weaning);
    click(first, R.id.btn_mother_history);
    type(first, R.id.edt_mental_state, "Anxious");
    choose(first, "Fever");
    choose(second, "Paediatrics");
    check(second, R.id.rbtn_normal);
    choose(second, "Fever");

    assertTrue(report(0).contains("Paediatrics Birth Details :: Birth Type : LSCS Birth Weight :"
        + " 3.1 kg Neonatal Problems - Jaundice Feeding - Breast Weaning Mother's History During"
        + " Pregnancy :: Mental State : Anxious"));
    // The second case shows that empty neonatal and feeding headings are still printed.
    assertTrue(report(1).contains("Birth Type : Normal Neonatal Problems - Feeding -"));
    choose(first, "Paediatrics");
    assertTrue(((CompoundButton) first.findViewById(R.id.chkb_jaundice)).isChecked());
  }

  @Test
  public void fever() throws Exception {
    choose(first, "Fever");
    type(first, R.id.chill_stage, "Shivering");
    type(first, R.id.thirst, "None");
    type(first, R.id.edt_note, "Evenings");
    choose(first, "Mind");
    choose(second, "Fever");
    type(second, R.id.causation, "Wet");
    choose(second, "Mind");

    assertTrue(report(0).contains("Fever Chill Stage : Shivering Thirst : None Note : Evenings"));
    assertTrue(report(1).contains("Fever Causation : Wet"));
  }

  /** Taps an item of the open support-library popup menu by its title. */
  private static void tapPopupItem(String title) {
    // The support-library popup lives in its own window, so every root view is searched for a list
    // that holds the title.
    WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
    for (String name : windows.getViewRootNames()) {
      ListView list = findList(windows.getRootView(name));
      for (int i = 0; list != null && i < list.getCount(); i++) {
        if (title.equals(String.valueOf(list.getItemAtPosition(i)))) {
          list.performItemClick(null, i, 0);
          return;
        }
      }
    }
    // Reached when no open window lists the title, which fails the test.
    throw new AssertionError("no popup item " + title);
  }

  /**
   * Depth-first search that returns the first ListView found under the view, or null if there is
   * none.
   */
  private static ListView findList(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ListView list = findList(((ViewGroup) view).getChildAt(i));
      if (list != null) {
        return list;
      }
    }
    return null;
  }

  @Test
  public void pickedAndCameraInvestigationPhotosAreSavedAndShown() throws Exception {
    // Copies a bitmap asset into the public Pictures folder so the album picker has one image to
    // list.
    File pictures = android.os.Environment.getExternalStoragePublicDirectory(
        android.os.Environment.DIRECTORY_PICTURES);
    pictures.mkdirs();
    try (InputStream in = app.getAssets().open("Hompath.bmp")) {
      Files.copy(in, new File(pictures, "xray.bmp").toPath());
    }
    choose(first, "Investigation Report");
    // a pick, a camera shot, a pick: each time the screen opens on the photos saved before
    for (int n = 1; n <= 3; n++) {
      click(first, R.id.txt_add_photos);
      // The second round uses the camera and the others pick from the album.
      tapPopupItem(n == 2 ? "Take Photo" : "Choose Photo");
      Intent started = shadowOf(first).getNextStartedActivity();
      assertEquals(AddPhoto.class.getName(), started.getComponent().getClassName());
      // Builds the AddPhoto screen from the intent the hub started.
      AddPhoto photos = Robolectric.buildActivity(AddPhoto.class, started).setup().get();
      ViewPager pager = photos.findViewById(R.id.pager);
      ViewGroup strip = photos.findViewById(R.id.action_btn_contianer);
      // Before this round's photo arrives, the pager holds only the photos saved in earlier
      // rounds.
      assertEquals(n - 1, pager.getAdapter().getCount());
      ShadowActivity.IntentForResult picker = shadowOf(photos).getNextStartedActivityForResult();
      if (n == 2) { // the camera app answers with its shot in "data"
        // The camera request uses code 1881 and returns a bitmap in the "data" extra.
        assertEquals(1881, picker.requestCode);
        shadowOf(photos).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(
            "data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
      } else {
        // The album request uses code 1882; the album activity is built and its first listed image
        // is tapped.
        assertEquals(1882, picker.requestCode);
        AlbumSelectActivity album = Robolectric.buildActivity(AlbumSelectActivity.class,
            picker.intent).setup().get();
        findList(album.getWindow().getDecorView()).performItemClick(null, 0, 0);
        // Forwards the album's result code and intent to AddPhoto as if the picker had returned.
        shadowOf(photos).receiveResult(picker.intent, shadowOf(album).getResultCode(),
            shadowOf(album).getResultIntent());
      }
      // Moves to the newest page so its image view is laid out and loaded.
      pager.setCurrentItem(n - 1);
      AppLauncher.settle(photos);

      String ccrId = first.getIntent().getStringExtra("ccrID");
      // One row per saved photo for this case, so the count grows by one each round and the newest
      // row must point at a real file.
      List<HashMap<String, String>> saved = store.fetchRecords(160010, new String[] {ccrId});
      assertEquals(n, saved.size());
      assertTrue(new File(saved.get(n - 1).get("mediaLocation")).isFile());
      assertEquals(n, pager.getAdapter().getCount());
      assertEquals(n + 1, strip.getChildCount()); // a thumbnail each, then the add tile
      for (int i = 0; i < n; i++) {
        assertTrue(((ImageView) strip.getChildAt(i).findViewById(R.id.img_thumb)).getDrawable()
            != null);
      }
      // The last laid-out pager child is taken as the page that shows the image.
      View page = pager.getChildAt(pager.getChildCount() - 1);
      assertTrue(((ImageView) page.findViewById(R.id.image)).getDrawable() != null);
      // Finishing the screen makes the next round open a fresh AddPhoto that has to reload the
      // saved photos.
      photos.finish();
    }
  }
}

/*
 * Robolectric tests that launch UtilityActivity with a "type" code and a "title" in its extras,
 * then drive it through its filter dialogs, search fields, list rows, page view, section picker
 * and read-aloud button. Each test first calls open(), which sets the shared screen field. Every
 * other helper reads views from that field. The setup method writes the registered flag and
 * physician id "1" into AppPreferences before each test. The expected counts, names and page texts
 * are fixed strings compared against what the screen shows.
 */
package com.cynonex.hompathbase.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.utilityNew.UtilityActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The Utility tiles' jobs, from UtilityActivity started as UtilityGridClickListener does. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
  /**
   * Activity from the latest open(), replaced on each call; the helpers below read views from it,
   * so they fail until a test has opened a screen.
   */
  private Activity screen;

  /**
   * Runs before every test, so each UtilityActivity starts with both preference values already
   * written to the Robolectric application.
   */
  @Before
  public void registeredUser() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
  }

  /** As the tile: extras type and title. */
  private void open(int type, String title) throws Exception {
    // Extras travel in a Bundle under the keys "type" and "title", as the tile passes them. The
    // test code 110000, for example, goes in with the title "Patient Instructions".
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), UtilityActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("title", title);
    intent.putExtras(bundle);
    // Replaces any screen opened earlier in the same test; eachListTileOpensItsPages relies on
    // this to open several tiles one after another.
    screen = AppLauncher.run(UtilityActivity.class, intent);
  }

  private void click(int id) throws Exception {
    // The view must exist on the current screen; a missing id gives null and the click throws.
    screen.findViewById(id).performClick();
    // Settles the screen after each click so the asserts that follow read the views the click
    // updated.
    AppLauncher.settle(screen);
  }

  private String text(int id) {
    // The cast fails if the id names a view that is not a TextView.
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private void pick(ListView list, String text) throws Exception {
    AppLauncher.pickRow(screen, list, text);
  }

  private ListView dialogList() {
    // Looks up the newest dialog on each call, so it must follow the click that opened the dialog
    // it should read.
    return ShadowDialog.getLatestDialog().findViewById(R.id.grd_dialog);
  }

  private String page() {
    LinearLayout pane = screen.findViewById(R.id.lnl_util_data);
    // Reads the HTML last passed to loadDataWithBaseURL on the first child of the pane, as
    // Robolectric's WebView shadow records it. The first child must be a WebView, and a page must
    // already be loaded.
    return shadowOf((WebView) pane.getChildAt(0)).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void patientInstructionsFilteredByOrganCategoryAndText() throws Exception {
    open(110000, "Patient Instructions");
    // The activity title comes from the "title" extra, not from the type code.
    assertEquals("Patient Instructions", screen.getTitle().toString());
    assertEquals("Count : 2", text(R.id.txt_conter));
    click(R.id.btn_organ);
    // The dialog title carries the entry count, here 2 organs.
    assertEquals("Organs (2)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_title)).getText().toString());
    pick(dialogList(), "Sample Bowel");
    assertEquals("Organs : Sample Bowel", text(R.id.txt_pi_header));
    // Picking one organ narrows the list from 2 rows to 1, and the header names the chosen organ.
    assertEquals("Count : 1", text(R.id.txt_conter));
    click(R.id.btn_reset);
    // Reset brings the count back to the unfiltered 2.
    assertEquals("Count : 2", text(R.id.txt_conter));
    click(R.id.btn_system);
    pick(dialogList(), "Sample Daily Care");
    ListView list = screen.findViewById(R.id.lv_util_pi);
    // Each adapter row is a Map whose "text" entry holds the shown name, so position 0 is the
    // first row under the chosen system.
    assertEquals("Sample Acne Care", ((Map<?, ?>) list.getItemAtPosition(0)).get("text"));
    ((EditTextWithDeleteButton) screen.findViewById(R.id.edt_search)).editText.setText("diet");
    // Typing is not a click, so the screen is settled here directly before the count is read.
    AppLauncher.settle(screen);
    // With the system filter still applied, no remaining row matches "diet", so the count drops to
    // 0.
    assertEquals("Count : 0", text(R.id.txt_conter));
  }

  @Test
  public void instructionPageFoundInSectionsAndReadAloud() throws Exception {
    open(110000, "Patient Instructions");
    pick(screen.findViewById(R.id.lv_util_pi), "Sample Constipation Diet");
    assertEquals("Sample Constipation Diet", text(R.id.txt_utility_name));
    // The page HTML doubles as the failure message, so a failed check prints what was loaded.
    assertTrue(page(), page().contains(">Eat<") && page().contains("Invented food to avoid."));
    click(R.id.imgv_find);
    EditText field = screen.findViewById(R.id.edt_search_in_utildata);
    field.setText("invented");
    // Sending IME_ACTION_SEARCH through onEditorAction runs the search as the keyboard's search
    // key would; setting the text alone does not.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(screen);
    // The expected text starts with a space. "invented" occurs twice in the page, and the first
    // match is current.
    assertEquals(" 1 of 2 Matches", text(R.id.txt_total_matches));
    click(R.id.imgv_next_insearch);
    // The next arrow moves the current match from 1 to 2 of the 2 matches.
    assertEquals(" 2 of 2 Matches", text(R.id.txt_total_matches));
    field.setText("acne");
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(screen);
    // A new search replaces the old one; "acne" is not in this page.
    assertEquals("No match found", text(R.id.txt_total_matches));
    click(R.id.btn_sections);
    // The sections list holds plain strings, and "Avoid" is the second entry.
    assertEquals("Avoid", dialogList().getItemAtPosition(1));
    // Selects the "Avoid" entry with no row view attached, then settles before reading aloud.
    dialogList().performItemClick(null, 1, 1);
    AppLauncher.settle(screen);
    click(R.id.imgv_volume_on);
    List<String> spoken = ((ShadowTextToSpeech) Shadow.extract(
        ShadowTextToSpeech.getLastTextToSpeechInstance())).getSpokenTextList();
    // Checks only that this line is among the texts handed to TextToSpeech, so other text may be
    // spoken as well.
    assertTrue(spoken.toString(), spoken.contains("Invented food line."));
  }

  @Test
  public void eachListTileOpensItsPages() throws Exception {
    // One test opens five tiles in turn; each open() replaces the screen, and its rows are then
    // picked from lv_util_sub.
    open(110005, "Diet n Nutrition Tips");
    pick(screen.findViewById(R.id.lv_util_sub), "Sample Gout Diet");
    assertTrue(page().contains("Another invented diet line."));
    open(110006, "Allopathic Drug Data");
    pick(screen.findViewById(R.id.lv_util_sub), "Sample Drug B");
    // Checks that this drug's page has a Side Effects heading, no Dosage heading, and no element
    // whose whole text is "text".
    assertTrue(page().contains(">Side Effects<") && page().contains("Another side effect.")
        && !page().contains(">Dosage<") && !page().contains(">text<"));
    open(110009, "Prophalaxis");
    pick(screen.findViewById(R.id.lv_util_sub), "Sample Epidemic Two");
    assertTrue(page().contains("Another dose.") && !page().contains(">text<"));
    open(340000, "Rubrics of Mind");
    pick(screen.findViewById(R.id.lv_util_sub), "Sample Grief");
    assertTrue(page().contains("Another meaning line."));

    open(110008, "Mother Tincture");
    // Mother Tincture lists 2 entries until the internal button narrows them to 1.
    assertEquals("Count : 2", text(R.id.txt_conter));
    click(R.id.btn_intrnal);
    assertEquals("Count : 1", text(R.id.txt_conter));
    pick(screen.findViewById(R.id.lv_util_mt), "Sample Tincture In");
    assertTrue(page().contains("Invented internal use.") && !page().contains(">text<"));
    // Picks another utility from the option list on the same screen, without a new open(), and its
    // entries then load into lv_util_sub.
    pick(screen.findViewById(R.id.lv_utility_option), "Homeopathic Dictionary");
    pick(screen.findViewById(R.id.lv_util_sub), "Another word");
    assertTrue(page().contains("A second invented meaning.") && !page().contains(">text<"));
  }

  @Test
  public void therapeuticsOfBothBooksByOrganAndSystem() throws Exception {
    open(110010, "Therapeutics");
    assertEquals("Count : 2", text(R.id.txt_conter));
    click(R.id.btn_organ);
    pick(dialogList(), "Sample Head");
    assertEquals("Organs : Sample Head", text(R.id.txt_pi_header));
    // The organ filter narrows Therapeutics from 2 entries to 1.
    assertEquals("Count : 1", text(R.id.txt_conter));
    click(R.id.btn_lilienthal);
    // The other book's button hides the organ/system header row.
    assertEquals(View.GONE, screen.findViewById(R.id.lnl_pi_header).getVisibility());
    click(R.id.btn_system);
    // Only 1 system is offered after switching books.
    assertEquals(1, dialogList().getCount());
    pick(dialogList(), "Sample Digestive System");
    pick(screen.findViewById(R.id.lv_util_therapeutics), "Sample Colic");
    // The chosen name is expected inside a font element that closes a table header cell, followed
    // by the notes text.
    assertTrue(page().contains("Sample Colic</font></th>") && page().contains("Invented colic notes."));
  }
}

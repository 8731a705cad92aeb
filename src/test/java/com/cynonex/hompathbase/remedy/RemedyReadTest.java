/*
 * Reads remedies on RemedyDataActivity: section content shown in a WebView, sections picked with a
 * filter spinner, in-page search with next and previous, the section-jump popup and reading aloud.
 * open builds the same extras the repertorisation sheet sends. page returns the HTML last loaded
 * into the container's first child, and listed joins the items of the optional list. choose
 * selects a spinner entry by its category. The helpers that tap or type call AppLauncher.settle
 * before returning, so assertions see the updated screen.
 */
package com.cynonex.hompathbase.remedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.remedy.filter.FilterItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class RemedyReadTest {
  /**
   * Replaced by each open, so a test can read a second remedy after the first.
   */
  private RemedyDataActivity screen;

  @Before
  public void setUp() {
    // Stores the registration and physician id before any screen is launched.
    RemedySample.load();
  }

  /** Opens a remedy as the repertorisation sheet does: number in param1, name in param2. */
  private void open(String number, String name) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemedyDataActivity.class);
    intent.putExtra("param1", number);
    intent.putExtra("param2", name);
    screen = (RemedyDataActivity) AppLauncher.run(RemedyDataActivity.class, intent);
  }

  private String page() {
    LinearLayout container = screen.findViewById(R.id.lnl_container);
    return shadowOf((WebView) container.getChildAt(0)).getLastLoadDataWithBaseURL().data;
  }

  private void choose(String section) throws Exception {
    Spinner spinner = screen.findViewById(R.id.secondary_filter_spinner_1);
    // Selects every entry whose category matches, so the last match wins. If none matches, the
    // selection stays as it was.
    for (int i = 0; i < spinner.getCount(); i++) {
      if (((FilterItem) spinner.getItemAtPosition(i)).category.equals(section)) {
        spinner.setSelection(i);
      }
    }
    AppLauncher.settle(screen);
  }

  private String listed() {
    ListView list = screen.findViewById(R.id.listv_optional_frag);
    StringBuilder rows = new StringBuilder();
    for (int i = 0; i < list.getCount(); i++) {
      // Appends each adapter item's toString, one per line, so contains checks can match text
      // inside an item.
      rows.append(list.getAdapter().getItem(i)).append('\n');
    }
    return rows.toString();
  }

  private void click(int id) throws Exception {
    screen.findViewById(id).performClick();
    AppLauncher.settle(screen);
  }

  private String matches() {
    return ((TextView) screen.findViewById(R.id.txt_total_matches_remedy)).getText().toString();
  }

  private void find(String word) throws Exception {
    EditText field = screen.findViewById(R.id.edt_search_in_remedy);
    field.setText(word);
    // After the text is set, sending the IME search action starts the search, as the keyboard's
    // search key would.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(screen);
  }

  @Test
  public void showsTheSectionsOfEachRemedy() throws Exception {
    open("1", "Acon.");
    // The default page is the Mind section; its heading appears as element text between > and <.
    assertTrue(page().contains(">Mind<") && page().contains("Sample fear text"));
    choose("Properties");
    assertTrue(page().contains("Aconitum napellus") && page().contains("Plant") && page().contains("Sample worse text"));
    choose("Relations");
    assertTrue(page().contains(">Complementary<") && page().contains("Bell."));
    choose("Clinical Tips");
    // Clinical Tips and Materia Medica fill the side list with topics and put a topic's text into
    // the page.
    assertTrue(listed().contains("Fever") && listed().contains("Fright"));
    assertTrue(page().contains("Sample tip for a fever."));
    choose("Materia Medica");
    assertTrue(listed().contains("Sample Materia Medica One") && listed().contains("Sample Materia Medica Two"));
    assertTrue(page().contains("Sample mind chapter text"));

    // Opening remedy 2 checks that the content follows the intent extras and does not stay on
    // remedy 1.
    open("2", "Ars.");
    assertTrue(page().contains(">Stomach<") && page().contains("Sample restless text"));
  }

  @Test
  public void findsAWordStepsThroughItJumpsToASectionAndReadsAloud() throws Exception {
    open("1", "Acon.");
    click(R.id.imgv_find_remedy);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.lnl_search_panel_remedy).getVisibility());
    find("fear");
    // fear has two matches on the Mind page, and the label starts with a space.
    assertEquals(" 1 of 2 Matches", matches());
    click(R.id.imgv_next_insearch_remedy);
    assertEquals(" 2 of 2 Matches", matches());
    // Next at the last match stays on 2 of 2 and does not wrap to the first.
    click(R.id.imgv_next_insearch_remedy);
    assertEquals(" 2 of 2 Matches", matches());
    click(R.id.imgv_previous_insearch_remedy);
    assertEquals(" 1 of 2 Matches", matches());
    find("dizziness");
    // A word with no hits replaces the counter with a no-match message.
    assertEquals("No match found", matches());

    click(R.id.btn_sections_remedy);
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    ListView sections = popup.getContentView().findViewById(R.id.grd_dialog);
    // Position 1 of the sections popup is Head, and choosing it is expected to close the popup.
    assertEquals("Head", sections.getItemAtPosition(1));
    sections.performItemClick(sections.getChildAt(1), 1, 1);
    AppLauncher.settle(screen);
    assertTrue(!popup.isShowing());

    click(R.id.imgv_volume_on_remedy);
    // The spoken list comes from the latest TextToSpeech shadow. Headings and body text are
    // separate utterances, and the last one is Complete.
    List<String> spoken = ((ShadowTextToSpeech) Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance())).getSpokenTextList();
    assertTrue(spoken.toString(), spoken.contains("Mind") && spoken.contains("Sample fear text; fear at night."));
    assertEquals("Complete", spoken.get(spoken.size() - 1));
  }
}

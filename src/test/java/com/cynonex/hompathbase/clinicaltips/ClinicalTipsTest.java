/*
 * Exercises the clinical tips screen. It filters the condition list by organ, system, remedy and
 * typed text, then shows a condition's tip page, searches within it, jumps to a section and reads
 * it aloud. Setup registers a user with physician id "1" and opens ClinicalTipActivity. The
 * helpers tap or type and then call AppLauncher.settle, so queued work has run before the
 * assertions read the views. Pickers are reached through ShadowDialog.getLatestDialog, so each
 * read sees only the dialog opened most recently.
 */
package com.cynonex.hompathbase.clinicaltips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

/** The Clinical Tips tile's jobs, from ClinicalTipActivity started as TipsGridClickListener does. */
@RunWith(RobolectricTestRunner.class)
public class ClinicalTipsTest {
  private Activity screen;

  @Before
  public void open() throws Exception {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    screen = AppLauncher.run(ClinicalTipActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ClinicalTipActivity.class));
  }

  /**
   * Settles after the click so whatever the click posted, such as a dialog or a refreshed list, is
   * in place before the next read.
   */
  private void click(View v) throws Exception {
    v.performClick();
    AppLauncher.settle(screen);
  }

  private String text(int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** Picks the row of a list (the screen's or the latest dialog's) whose map holds this text. */
  private void pick(ListView list, String text) throws Exception {
    AppLauncher.pickRow(screen, list, text);
  }

  /**
   * Reads the grd_dialog list of the latest dialog only. An earlier dialog that is still showing
   * cannot be reached this way.
   */
  private ListView dialogList() {
    return ShadowDialog.getLatestDialog().findViewById(R.id.grd_dialog);
  }

  /**
   * Expects the first child of the pane to be the WebView, and returns the HTML most recently
   * passed to loadDataWithBaseURL.
   */
  private String page() {
    LinearLayout pane = screen.findViewById(R.id.lnl_util_data);
    return shadowOf((WebView) pane.getChildAt(0)).getLastLoadDataWithBaseURL().data;
  }

  /**
   * Sets the word and fires IME_ACTION_SEARCH, the same action as pressing search on the keyboard,
   * then settles so the match counter updates.
   */
  private void find(String word) throws Exception {
    EditText field = screen.findViewById(R.id.edt_search_in_utildata);
    field.setText(word);
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(screen);
  }

  @Test
  public void conditionsFilteredByRemedyOrganSystemAndText() throws Exception {
    ListView conditions = screen.findViewById(R.id.lv_clinical_condition);
    assertEquals("All Remedies", text(R.id.txt_filter));
    // The counter label tracks the list size, for example "Count : 5" for five rows.
    assertEquals("Count : " + conditions.getCount(), text(R.id.txt_conter));
    assertTrue(conditions.getCount() >= 2);
    // The organ filter narrows the list to one condition. Adding the system filter leaves Headache
    // as the first row, and the header names the chosen organ.
    click(screen.findViewById(R.id.btn_organ));
    pick(dialogList(), "Sample Stomach");
    assertEquals("Organs : Sample Stomach", text(R.id.txt_header));
    assertEquals("Count : 1", text(R.id.txt_conter));
    click(screen.findViewById(R.id.btn_system));
    pick(dialogList(), "Sample Nervous");
    assertEquals("Headache", ((Map<?, ?>) conditions.getItemAtPosition(0)).get("condition"));

    // Tapping the filter label opens the remedy picker, whose first row is "All Remedies".
    // Choosing Nux-v. puts that name on the label and leaves one condition.
    click(screen.findViewById(R.id.txt_filter));
    assertEquals("All Remedies", ((Map<?, ?>) dialogList().getItemAtPosition(0)).get("text"));
    pick(dialogList(), "Nux-v.");
    assertEquals("Nux-v.", text(R.id.txt_filter));
    conditions = screen.findViewById(R.id.lv_clinical_condition);
    assertEquals("Count : 1", text(R.id.txt_conter));
    EditTextWithDeleteButton search = screen.findViewById(R.id.edt_search);
    // Typed text narrows the remedy-filtered list further: "indig" keeps its one condition, while
    // "fever" matches nothing and shows count 0.
    search.editText.setText("indig");
    AppLauncher.settle(screen);
    assertEquals("Count : 1", text(R.id.txt_conter));
    search.editText.setText("fever");
    AppLauncher.settle(screen);
    assertEquals("Count : 0", text(R.id.txt_conter));
  }

  @Test
  public void tipPageFoundInSectionsAndReadAloud() throws Exception {
    // Picking a condition loads its page, headed "remedy : condition". A second pick replaces the
    // page.
    pick(screen.findViewById(R.id.lv_clinical_condition), "Headache");
    assertTrue(page(), page().contains("Bell. : Headache") && page().contains("Sample tip for a headache."));
    pick(screen.findViewById(R.id.lv_clinical_condition), "Indigestion");
    assertTrue(page().contains("Nux-v. : Indigestion") && page().contains("Sample tip for indigestion."));

    click(screen.findViewById(R.id.imgv_find));
    find("tip");
    // Searching "tip" finds two matches on the current page; the counter text starts with a space.
    // Next moves to the second match, and a word absent from the page shows "No match found".
    assertEquals(" 1 of 2 Matches", text(R.id.txt_total_matches));
    click(screen.findViewById(R.id.imgv_next_insearch));
    assertEquals(" 2 of 2 Matches", text(R.id.txt_total_matches));
    find("cough");
    assertEquals("No match found", text(R.id.txt_total_matches));
    click(screen.findViewById(R.id.btn_sections));
    Dialog sections = ShadowDialog.getLatestDialog();
    // The sections dialog lists "tip" first, and choosing a section closes the dialog.
    assertEquals("tip", dialogList().getItemAtPosition(0));
    dialogList().performItemClick(null, 0, 0);
    AppLauncher.settle(screen);
    assertTrue(!sections.isShowing());

    // The speaker button reads the page text through TextToSpeech and speaks "Complete" as its
    // last utterance.
    click(screen.findViewById(R.id.imgv_volume_on));
    List<String> spoken = ((ShadowTextToSpeech) Shadow.extract(
        ShadowTextToSpeech.getLastTextToSpeechInstance())).getSpokenTextList();
    assertTrue(spoken.toString(), spoken.contains("Sample tip for indigestion."));
    assertEquals("Complete", spoken.get(spoken.size() - 1));
  }
}

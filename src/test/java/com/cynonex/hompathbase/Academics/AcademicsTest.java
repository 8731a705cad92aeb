/*
 * Drives AcademicsActivity under Robolectric through each academics tile and checks what it shows
 * and stores. Every test starts the screen with `open`, which puts the tile's "type" code and
 * "title" extras on the intent. It then taps rows through `pick`, `click` and `search`, each
 * followed by `AppLauncher.settle`. The results are read back from views, toasts, the started
 * chooser intent and `HompathDataStore`. The `screen` field holds whichever activity `open` last
 * started, and every helper reads from it, so `open` must run before any of them.
 */
package com.cynonex.hompathbase.Academics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The academics tiles' jobs, from AcademicsActivity started as the tiles start it. */
@RunWith(RobolectricTestRunner.class)
public class AcademicsTest {
  /**
   * The activity under test; each `open` call replaces it, so helpers always act on the most
   * recently opened tile.
   */
  private Activity screen;

  /**
   * Runs before each test and marks the app as registered with physician id "1", so the screens
   * load as they would for a signed-in user.
   */
  @Before
  public void registeredUser() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
  }

  /** As AcademicsGridClickListener: extras type and title. */
  private void open(int type, String title) throws Exception {
    // Builds the same intent the academics grid builds, so the activity takes the path it takes in
    // the app.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcademicsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    bundle.putString("title", title);
    intent.putExtras(bundle);
    screen = AppLauncher.run(AcademicsActivity.class, intent);
  }

  /**
   * Finds the first row of the topic list whose map holds the text as any value, clicks it and
   * lets queued work finish; a missing row fails the test rather than clicking nothing.
   */
  private void pick(String text) throws Exception {
    ListView list = screen.findViewById(R.id.lv_academics_sub);
    for (int i = 0; i < list.getCount(); i++) {
      // Rows are maps, so `containsValue` matches the display text whichever key it is stored
      // under.
      if (((Map<?, ?>) list.getItemAtPosition(i)).containsValue(text)) {
        list.performItemClick(list, i, list.getItemIdAtPosition(i));
        AppLauncher.settle(screen);
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  /**
   * Reads a TextView's text by id; a view that is not a TextView throws ClassCastException.
   */
  private String text(int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private void click(View v) throws Exception {
    v.performClick();
    AppLauncher.settle(screen);
  }

  /**
   * Takes the child at a position of a RecyclerView; this only reaches rows that are laid out, so
   * the position must be visible on screen.
   */
  private View row(int list, int position, int id) {
    return ((RecyclerView) screen.findViewById(list)).getChildAt(position).findViewById(id);
  }

  /**
   * Pops the next started activity and asserts it is a chooser, then returns the text of the
   * wrapped send intent; each call consumes one started intent.
   */
  private String shared() {
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
  }

  /**
   * Reads the "favorite" column of the first record the store returns for a list id and topic id.
   */
  private String favourite(int listId, String topicId) {
    return new HompathDataStore(screen).fetchRecords(listId, new String[] {topicId}).get(0).get("favorite");
  }

  @Test
  public void examinationPageOpensAtItsSection() throws Exception {
    open(300000, "Clinical Examination");
    // The counter shows how many topics the tile's list holds: two here.
    assertEquals("Count : 2", text(R.id.txt_conter));
    pick("Sample vital signs");
    assertEquals("Sample vital signs", text(R.id.txt_academics_name));
    WebView page = screen.findViewById(R.id.webView);
    // The page URL ends in a fragment naming the section that the chosen topic opens at.
    assertEquals("file:///android_asset/Files/Academics/Examination/sample.html#part2",
        shadowOf(page).getLastLoadedUrl());
    // Also confirms the asset really has an element with that id, so the fragment points at an
    // existing anchor.
    try (InputStream in = screen.getAssets().open("Files/Academics/Examination/sample.html")) {
      assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("id=\"part2\""));
    }
  }

  @Test
  public void eachPageTileReadsItsOwnFolder() throws Exception {
    // Parallel arrays: the tile type at index i must read from the folder name at the same index.
    int[] types = {300002, 300003, 300005};
    String[] folders = {"Investigations", "KentCases", "Thesis"};
    for (int i = 0; i < types.length; i++) {
      open(types[i], "Pages");
      ((ListView) screen.findViewById(R.id.lv_academics_sub)).performItemClick(null, 0, 0);
      AppLauncher.settle(screen);
      String url = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
      // The first row of each tile opens the part1 anchor of that tile's own sample page.
      assertEquals("file:///android_asset/Files/Academics/" + folders[i] + "/sample.html#part1", url);
      screen.getAssets().open(url.substring(22, url.indexOf('#'))).close();
    }
  }

  @Test
  public void pioneerPageIsFormattedFromItsAsset() throws Exception {
    open(300004, "Homeopathic Pioneers");
    pick("Sample Pioneer Two");
    assertEquals("Sample Pioneer Two", text(R.id.txt_academics_name));
    // The pioneer page is built as HTML and loaded as data with a base URL, not loaded from a file
    // URL, so the data string is what gets checked.
    String html = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    assertTrue(html, html.contains("<span id=\"a0\"><b><font color='047FA8'>Sample Pioneer Two</font>"));
    assertTrue(html.contains("<span id=\"a1\"><b><font color='047FA8'>Works</font></b></span> <br> "
        + "A sample list of invented works."));
  }

  /**
   * Searches a view tree depth first and returns the data of the first WebView found, or null if
   * there is none; the utility tiles show their page in a WebView that has no fixed id.
   */
  private String utilityPage(View v) {
    if (v instanceof WebView) {
      return shadowOf((WebView) v).getLastLoadDataWithBaseURL().data;
    }
    // The `instanceof ViewGroup` test runs before the cast on every pass, so a leaf view that is
    // not a WebView ends the loop at once.
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      String page = utilityPage(((ViewGroup) v).getChildAt(i));
      if (page != null) {
        return page;
      }
    }
    return null;
  }

  @Test
  public void groupSymptomAndDictionaryPagesOpen() throws Exception {
    open(110011, "Group Symptoms");
    pick("Sample Fever Group");
    String page = utilityPage(screen.getWindow().getDecorView());
    assertTrue(page, page.contains("Sample Chill") && page.contains("Invented symptom line."));
    open(110012, "Homeopathic Dictionary");
    pick("Sample word");
    page = utilityPage(screen.getWindow().getDecorView());
    // The dictionary page must hold the meaning and must not contain a literal ">text<" element.
    assertTrue(page, page.contains("An invented meaning.") && !page.contains(">text<"));
  }

  @Test
  public void vivaQuestionsFavouriteSearchAndShare() throws Exception {
    open(310000, "Viva Questions");
    assertEquals("Count : 3", text(R.id.txt_conter));
    pick("Sample Organon");
    // The heading shows the topic name followed by its question count in brackets.
    assertEquals("Sample Organon (2)", text(R.id.txt_academics_question));
    assertEquals("2. Another sample question?",
        ((TextView) row(R.id.recycler_view, 1, R.id.textquestion)).getText().toString());
    click(row(R.id.recycler_view, 1, R.id.imgfav));
    assertEquals("Added To Favourites", ShadowToast.getTextOfLatestToast());
    // Tapping the star on the second row sets that question's favourite flag to "1" in the store.
    assertEquals("1", favourite(310011, "1"));
    click(row(R.id.recycler_view, 0, R.id.imgshar));
    // Shared text is question, blank line, answer, blank line; only the prefix is compared.
    assertTrue(shared().startsWith("Sample question on the first topic?\n\n Sample answer one.\n\n"));
    search("another");
    // Typing "another" filters the questions, so the bracketed count drops from 2 to 1.
    assertEquals("Sample Organon (1)", text(R.id.txt_academics_question));
  }

  /**
   * Sets text on the inner EditText of the custom search field, then settles so any text-change
   * filtering runs.
   */
  private void search(String words) throws Exception {
    ((EditTextWithDeleteButton) screen.findViewById(R.id.edt_search)).editText.setText(words);
    AppLauncher.settle(screen);
  }

  @Test
  public void questionBankAnswerIsSavedAndShownAgain() throws Exception {
    open(320000, "Question Bank");
    pick("Sample Anatomy");
    // The question-bank heading carries the topic's count the same way the viva heading does.
    assertEquals("Sample Anatomy (2)", text(R.id.txt_academics_question_bank));
    click(row(R.id.recycler_view1, 0, R.id.imgedit));
    assertEquals("1. Sample bank question one?", text(R.id.txt_question));
    ((EditText) screen.findViewById(R.id.edt_answer)).setText("My own sample answer.");
    click(screen.findViewById(R.id.imgshare));
    // Sharing before saving uses the answer typed in the edit box, not a stored one.
    assertTrue(shared().startsWith("Sample bank question one?\n\n My own sample answer.\n\n"));
    click(screen.findViewById(R.id.imgfav));
    assertEquals("Added To Favourites", ShadowToast.getTextOfLatestToast());
    click(screen.findViewById(R.id.txt_save));
    // After saving, the list comes back with the same count and the first row shows the new
    // answer.
    assertEquals("Sample Anatomy (2)", text(R.id.txt_academics_question_bank));
    assertEquals("My own sample answer.",
        ((TextView) row(R.id.recycler_view1, 0, R.id.txt_answer)).getText().toString());
    assertEquals("1", favourite(320011, "1"));
    click(row(R.id.recycler_view1, 1, R.id.imgshar));
    // The second question shares its own written answer.
    assertTrue(shared().startsWith("Sample bank question two?\n\n Sample written answer."));
  }

  /**
   * ViewPager children are not kept in page order, so the page is found by its question text
   * starting with "N. ".
   */
  private View page(int number) {
    ViewPager pager = screen.findViewById(R.id.pager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      if (((TextView) page.findViewById(R.id.textquestion)).getText().toString().startsWith(number + ". ")) {
        return page;
      }
    }
    throw new AssertionError("no page " + number);
  }

  /**
   * Reads the solid background colour of an option inside the options RadioGroup; this fails
   * unless the background is a ColorDrawable.
   */
  private int colour(View page, int option) {
    return ((ColorDrawable) ((RadioGroup) page.findViewById(R.id.lnl_options)).getChildAt(option)
        .getBackground()).getColor();
  }

  @Test
  public void mcqAnsweredWrongThenRightAndJumpedTo() throws Exception {
    open(330002, "MCQ's");
    pick("Sample Pharmacy");
    assertEquals("1 of 2", text(R.id.txt_page_indicator));
    View first = page(1);
    click(((ViewGroup) first.findViewById(R.id.lnl_options)).getChildAt(0));
    // After a wrong tap, the tapped option and the correct option get different colours. The
    // colour on option 1 here is the same one the right answer gets on page 2.
    assertEquals(0xFFD8323E, colour(first, 0));
    assertEquals(0xFF00B16A, colour(first, 1));
    assertEquals("Sample explanation one.", ((TextView) first.findViewById(R.id.textanswer)).getText().toString());
    click(first.findViewById(R.id.imgfav1));
    assertEquals("1", favourite(330013, "1"));
    click(screen.findViewById(R.id.imgv_next));
    assertEquals("2 of 2", text(R.id.txt_page_indicator));
    View second = page(2);
    click(((ViewGroup) second.findViewById(R.id.lnl_options)).getChildAt(0));
    assertEquals(0xFF00B16A, colour(second, 0));
    // A question with no explanation shows the fallback text.
    assertEquals("No explanation available", ((TextView) second.findViewById(R.id.textanswer)).getText().toString());
    click(screen.findViewById(R.id.txt_page_indicator));
    // Tapping the page indicator opens a dialog that lists one entry per question: two here.
    ListView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.grd_dialog);
    assertEquals(2, numbers.getCount());
    numbers.performItemClick(null, 0, 0);
    AppLauncher.settle(screen);
    // Picking the first number jumps back to page 1.
    assertEquals("1 of 2", text(R.id.txt_page_indicator));
  }

  @Test
  public void favouritesModeListsOnlyFavouritesAndRefreshesOnRemoval() throws Exception {
    open(310000, "Viva Questions");
    // Marks the first question of two topics as favourite, going back to the topic list after each
    // one.
    for (String topic : new String[] {"Sample Organon", "Sample Repertory"}) {
      pick(topic);
      click(row(R.id.recycler_view, 0, R.id.imgfav));
      screen.onBackPressed();
      AppLauncher.settle(screen);
    }
    click(screen.findViewById(R.id.btn_favorite));
    // Favourites mode lists only the topics that have a favourite: two of three.
    assertEquals("Count : 2", text(R.id.txt_conter));
    pick("Sample Repertory");
    assertEquals("Sample Repertory (1)", text(R.id.txt_academics_question));
    click(row(R.id.recycler_view, 0, R.id.imgfav));
    screen.onBackPressed();
    AppLauncher.settle(screen);
    // Removing the last favourite from a topic drops that topic when the list is shown again.
    assertEquals("Count : 1", text(R.id.txt_conter));
    assertEquals("Sample Organon", ((Map<?, ?>) ((ListView) screen.findViewById(R.id.lv_academics_sub))
        .getItemAtPosition(0)).get("topic"));
    click(screen.findViewById(R.id.btn_normal));
    // Normal mode shows all three topics again.
    assertEquals("Count : 3", text(R.id.txt_conter));
  }
}

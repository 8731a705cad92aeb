/*
 * Exercises the journals catalogue and article reader. Journal rows expand into article rows, an
 * author dialog narrows the catalogue, and an article opens in a WebView with a sections dialog,
 * find in page with stepping, and read aloud. The static helpers are shared with
 * JournalsSearchTest. rows flattens each visible row into one line, so a whole list can be
 * compared as a single string. click and pick settle the screen after acting, so the next read
 * sees the result.
 */
package com.cynonex.hompathbase.journals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class JournalsTest {
  private Activity screen;

  /** The visible texts of a list's rows, one row a line. */
  static String rows(ViewGroup list) {
    StringBuilder b = new StringBuilder();
    // getChildCount counts only the child views currently attached, so for a RecyclerView or
    // ListView these are the rows laid out on screen, not every adapter item.
    for (int i = 0; i < list.getChildCount(); i++) {
      b.append(texts(list.getChildAt(i))).append('\n');
    }
    return b.toString();
  }

  /**
   * Depth first: a view that is not VISIBLE gives "", and a TextView gives its text. A group joins
   * its children's non-empty texts with single spaces, so a row holding "Sample Journal One", a
   * gone view and "(2)" yields "Sample Journal One (2)".
   */
  private static String texts(View v) {
    if (v.getVisibility() != View.VISIBLE) return "";
    if (v instanceof TextView) return ((TextView) v).getText().toString();
    String s = "";
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      String t = texts(((ViewGroup) v).getChildAt(i));
      // If either side is empty, t is appended with no space, so an empty child adds no stray or
      // leading space.
      s += s.isEmpty() || t.isEmpty() ? t : " " + t;
    }
    return s;
  }

  static void click(Activity screen, View v) throws Exception {
    v.performClick();
    AppLauncher.settle(screen);
  }

  static void pick(Activity screen, ListView list, int position) throws Exception {
    // The row is taken with getChildAt(position), which assumes the list is scrolled to the top
    // with that row attached; position also stands in for the item id.
    list.performItemClick(list.getChildAt(position), position, position);
    AppLauncher.settle(screen);
  }

  private String page() {
    LinearLayout container = screen.findViewById(R.id.lnl_container_rem);
    // The article is written with loadDataWithBaseURL into the WebView that is the container's
    // first child, and the shadow keeps the last HTML passed.
    return shadowOf((WebView) container.getChildAt(0)).getLastLoadDataWithBaseURL().data;
  }

  static String matches(Activity screen) {
    return ((TextView) screen.findViewById(R.id.txt_total_matches)).getText().toString();
  }

  /** The tresorie tile's screen: journals expand into articles, narrowed by author; an article opens. */
  @Test
  public void catalogueExpandsFiltersByAuthorAndOpensAnArticle() throws Exception {
    screen = AppLauncher.run(JournalsActivity.class, null);
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    assertEquals("Sample Journal One (2)\nSample Journal Two (1)\n", rows(list));
    // Expanding the first journal inserts its two article rows beneath it, which moves the second
    // journal down to the fourth line.
    click(screen, list.getChildAt(0));
    assertEquals("Sample Journal One (2)\nFever in Children\nSleep and Dreams\nSample Journal Two (1)\n", rows(list));

    click(screen, screen.findViewById(R.id.btn_author));
    ListView authors = ShadowDialog.getLatestDialog().findViewById(R.id.grd_dialog);
    assertEquals("Author A\nAuthor B\n", rows(authors));
    // Position 1 is "Author B"; afterwards only journal one remains, and it shows one article.
    pick(screen, authors, 1);
    assertEquals("Author B", ((TextView) screen.findViewById(R.id.txt_author_name)).getText().toString());
    assertEquals("Sample Journal One (1)\n", rows(list));
    click(screen, screen.findViewById(R.id.imgv_clear));
    assertEquals(View.GONE, screen.findViewById(R.id.lnl_author_filter).getVisibility());
    assertEquals("Sample Journal One (2)\nSample Journal Two (1)\n", rows(list));

    // Clearing the filter leaves every journal collapsed, so row 1 is the second journal.
    // Expanding it makes row 2 its only article, "Skin Care".
    click(screen, list.getChildAt(1));
    click(screen, list.getChildAt(2));
    assertEquals("Skin Care", ((TextView) screen.findViewById(R.id.txt_book_name)).getText().toString());
    assertTrue(page().contains("Invented sample text on itching skin and a fever."));
  }

  /** An article read: its sections, find in page with stepping, read aloud; then a second article. */
  @Test
  public void readsArticlesWithSectionsFindAndReadAloud() throws Exception {
    screen = AppLauncher.run(JournalsActivity.class, null);
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    click(screen, list.getChildAt(0));
    // With the first journal expanded, row 1 is its first article, "Fever in Children".
    click(screen, list.getChildAt(1));
    assertTrue(page().contains("Invented sample text on a fever with chill."));

    click(screen, screen.findViewById(R.id.btn_sections));
    Dialog sections = ShadowDialog.getLatestDialog();
    assertEquals("Volume\nAuthor\nSubject\nRemedy\n", rows((ListView) sections.findViewById(R.id.grd_dialog)));
    pick(screen, (ListView) sections.findViewById(R.id.grd_dialog), 2);
    assertFalse(sections.isShowing());

    click(screen, screen.findViewById(R.id.imgv_find));
    EditText find = screen.findViewById(R.id.edt_search_in_chapter);
    find.setText("sample");
    // IME_ACTION_SEARCH plays the keyboard's search key, which runs the find over the page.
    find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(screen);
    // "sample" occurs twice in this page. The counter starts at the first hit, and the next button
    // steps to the second.
    assertEquals(" 1 of 2 Matches", matches(screen));
    click(screen, screen.findViewById(R.id.imgv_next_insearch));
    assertEquals(" 2 of 2 Matches", matches(screen));
    find.setText("zebra");
    find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(screen);
    assertEquals("No match found", matches(screen));

    click(screen, screen.findViewById(R.id.imgv_volume_on));
    // The spoken list holds each utterance in order; the article text is among them, and
    // "Complete" is the last entry.
    List<String> spoken = ((ShadowTextToSpeech) Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance())).getSpokenTextList();
    assertTrue(spoken.toString(), spoken.contains("Invented sample text on a fever with chill."));
    assertEquals("Complete", spoken.get(spoken.size() - 1));

    screen.onBackPressed();
    AppLauncher.settle(screen);
    list = screen.findViewById(R.id.recycler_view);
    click(screen, list.getChildAt(0));
    // With the first journal expanded again, row 2 is its second article, "Sleep and Dreams".
    click(screen, list.getChildAt(2));
    assertTrue(page().contains("Invented sample text on restless sleep."));
  }
}

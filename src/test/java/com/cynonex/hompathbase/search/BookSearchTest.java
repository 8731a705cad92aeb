/*
 * Exercises the book search screen under Robolectric: typed suggestions, searching, filtering hits
 * by chapter, opening a hit in the result pane, starting from spoken words, switching to another
 * collection and keeping a new search across a pause. Searches run behind a progress dialog, so
 * every helper that starts one calls awaitSearch before any assertion reads the hit list. The
 * texts helper flattens a row's text views into "a|b|c|" strings, which hits and rows use to
 * compare whole rows at once. Setup only registers the user; each test opens the screen itself, by
 * open or by its own controller.
 */
package com.cynonex.hompathbase.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookSearchTest {
  /**
   * Set by open or, in the pause test, taken from the activity controller.
   */
  private Activity screen;

  @Before
  public void registeredUser() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
  }

  /** As the Books search tile starts it (the voice command adds the spoken words). */
  private void open(String words) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
    // With null the intent carries no "words" extra at all, which is how the tile starts the
    // screen.
    if (words != null) {
      intent.putExtra("words", words);
    }
    screen = AppLauncher.run(SearchActivity.class, intent);
    awaitSearch();
  }

  /**
   * Fires the keyboard's search action on the box, as pressing search on the soft keyboard does.
   */
  private void search(String words) throws Exception {
    EditText box = screen.findViewById(R.id.edt_tool_search);
    box.setText(words);
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    awaitSearch();
  }

  /** The search runs in the background behind a progress dialog. */
  private void awaitSearch() throws Exception {
    // Settles up to 50 rounds and returns early once no dialog exists or the latest one is hidden;
    // if the dialog still shows after 50 rounds it returns anyway, and the next assertion is what
    // fails.
    for (int i = 0; i < 50; i++) {
      AppLauncher.settle(screen);
      if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
        return;
      }
    }
  }

  /**
   * Walks the view tree depth first: a TextView, including subclasses such as EditText, gives its
   * text plus "|", a ViewGroup joins its children's results, and any other view gives "". A row
   * with text views "One", "Acon." and "Fever" yields "One|Acon.|Fever|".
   */
  private static String texts(View v) {
    if (v instanceof TextView) {
      return ((TextView) v).getText() + "|";
    }
    StringBuilder b = new StringBuilder();
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      b.append(texts(((ViewGroup) v).getChildAt(i)));
    }
    return b.toString();
  }

  /**
   * Builds a fresh view for every adapter item rather than reading the on-screen children, so rows
   * scrolled out of view still count; all rows end up in one string.
   */
  private static String rows(ListView list) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      b.append(texts(list.getAdapter().getView(i, null, list)));
    }
    return b.toString();
  }

  /** The hits as the list shows them: book|chapter|topic| each. */
  private List<String> hits() {
    // Before the first search the list may have no adapter, and the loop then returns an empty
    // list.
    ListView list = screen.findViewById(R.id.listView_search_filter);
    List<String> rows = new ArrayList<>();
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      rows.add(texts(list.getAdapter().getView(i, null, list)));
    }
    return rows;
  }

  /**
   * Clicks a row view built fresh by getView, so the hit opens only if the adapter sets the click
   * handler on the row view itself rather than relying on the list's item click.
   */
  private void openHit(int position) throws Exception {
    ListView list = screen.findViewById(R.id.listView_search_filter);
    list.getAdapter().getView(position, null, list).performClick();
    AppLauncher.settle(screen);
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Treats the first child of the data container as a WebView and returns the HTML last passed to
   * loadDataWithBaseURL.
   */
  private static String page(View root) {
    return shadowOf((WebView) ((ViewGroup) root.findViewById(R.id.lnl_util_data)).getChildAt(0))
        .getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void suggestsSearchesFiltersByChapterAndOpensTheHitHighlighted() throws Exception {
    open(null);
    EditText box = screen.findViewById(R.id.edt_tool_search);
    // Typing "fev" fills the suggestion list; clicking its first entry, "fever", runs that search.
    box.setText("fev");
    ListView suggestions = screen.findViewById(R.id.list_search);
    assertEquals("fever", suggestions.getAdapter().getItem(0));
    suggestions.getAdapter().getView(0, null, suggestions).performClick();
    awaitSearch();
    assertEquals(List.of("Sample Materia Medica One|Acon.|Fever|"), hits());

    search("chapter");
    assertEquals(5, hits().size());
    // Emptying the box shows both earlier searches as suggestions.
    box.setText("");
    assertEquals("fever|chapter|", rows(suggestions));
    // The filter popup lists "All" with the total and then each chapter with its hit count;
    // position 2 is the third entry, the chapter with two hits.
    screen.findViewById(R.id.imgv_filter_dialog).performClick();
    ListView chapters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.grd_dialog);
    assertEquals("All (5)|Acon. (3)|Ars. (2)|", rows(chapters));
    chapters.performItemClick(null, 2, 0);
    AppLauncher.settle(screen);
    assertEquals(List.of("Sample Materia Medica One|Ars.|Ars.|", "Sample Materia Medica One|Ars.|Mind|"), hits());

    // Opening a filtered hit loads its page into the result pane, carries the search word into the
    // in-page find box and counts its matches; the count text starts with a space.
    openHit(1);
    View page = screen.findViewById(R.id.search_result_fragment);
    assertTrue(page(page).contains("Sample restless chapter text."));
    assertEquals("chapter", text(page, R.id.edt_search_in_utildata));
    assertEquals(" 1 of 2 Matches", text(page, R.id.txt_total_matches));

    // A search with no hits shows a toast and leaves the list empty instead of keeping the old
    // hits.
    search("dizziness");
    assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
    assertEquals(List.of(), hits());
  }

  @Test
  public void spokenWordsSearchAnotherCollectionBesideTheList() throws Exception {
    // The spoken words are searched at once, and the default collection has nothing for them.
    open("health");
    assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
    // Item 1 of the filter menu switches to the second collection and searches it again with the
    // same words.
    screen.findViewById(R.id.txt_filter).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
    awaitSearch();
    assertEquals("Philosophy", text(screen.getWindow().getDecorView(), R.id.txt_filter));
    assertEquals(List.of("Sample Philosophy Book|Introduction|Aim|",
        "Sample Philosophy Book|Vital Force|Nature|"), hits());

    openHit(0);
    View pane = screen.findViewById(R.id.search_result_fragment);
    assertTrue(page(pane).contains("Sample aim text about health."));
    assertEquals(" 1 of 1 Matches", text(pane, R.id.txt_total_matches));
  }

  @Test
  public void theUsersNewSearchOutlastsAPause() throws Exception {
    // Starts from spoken words, then replaces them with a typed search; a pause and resume must
    // not rerun the spoken words, so the box text and the five hits remain.
    Intent spoken = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
        .putExtra("words", "fever");
    ActivityController<SearchActivity> controller =
        Robolectric.buildActivity(SearchActivity.class, spoken).setup();
    screen = controller.get();
    awaitSearch();
    search("chapter");
    controller.pause().resume();
    awaitSearch();
    assertEquals("chapter", text(screen.getWindow().getDecorView(), R.id.edt_tool_search));
    assertEquals(5, hits().size());
  }
}

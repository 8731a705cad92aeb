/*
 * Checks the search screen in the two modes chosen by its searchType extra, repertory search and
 * quick search, under Robolectric. open passes the type and an optional preset word and returns
 * the launched activity; rows reads the RecyclerView's attached children, so it only sees rows
 * laid out on screen. Recording through row check boxes is verified with FollowupManager, and the
 * remembered search words with AppPreferences.
 */
package com.cynonex.hompathbase.searchview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

  @Before
  public void registeredUser() throws Exception {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
  }

  /**
   * The tests use 2 for the repertory search and 1 for the quick search; a null word opens the
   * screen with no search run.
   */
  private static SearchActivity open(int type, String word) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
    intent.putExtra("searchType", type);
    intent.putExtra("searchWord", word);
    return (SearchActivity) AppLauncher.run(SearchActivity.class, intent);
  }

  /**
   * Reads only the rows the RecyclerView has attached, not the adapter's full count; the quick
   * search test scrolls first to bring the last row in.
   */
  private static List<String> rows(SearchActivity screen) {
    List<String> rows = new ArrayList<>();
    RecyclerView list = screen.findViewById(R.id.listv_search_results);
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
    }
    return rows;
  }

  private static String text(SearchActivity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void repertorySearchListsHitsBySectionAndRecordsThem() throws Exception {
    // The counter totals the hits over all repertories, and the row numbers restart at 1 for each
    // repertory.
    SearchActivity screen = open(2, "anxiety");
    assertEquals("All (3)", text(screen, R.id.txt_counter));
    assertEquals(List.of("1 [Kent ] [Mind] Anxiety: (3)", "2 [Kent ] [Mind] Anxiety: night: (1)",
        "1 [Synoptic ] [Mind] Anxiety: (1)"), rows(screen));

    // Checking the first and third rows records two symptoms, one from each repertory.
    RecyclerView list = screen.findViewById(R.id.listv_search_results);
    ((CheckBox) list.getChildAt(0).findViewById(R.id.chk_record_symptom)).performClick();
    ((CheckBox) list.getChildAt(2).findViewById(R.id.chk_record_symptom)).performClick();
    assertTrue(new FollowupManager(screen).isSymptomAdded("[Synoptic ] [Mind] Anxiety:"));
    assertEquals(2, new FollowupManager(screen).countSymptoms());

    // The menu popup lists "All" first and then each repertory; position 2 picks the second
    // repertory and narrows both the counter and the rows.
    screen.findViewById(R.id.img_tool_menu).performClick();
    ListView sections = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView().findViewById(R.id.grd_dialog);
    sections.performItemClick(null, 2, 0);
    AppLauncher.settle(screen);
    assertEquals("Synoptic (1)", text(screen, R.id.txt_counter));
    assertEquals(List.of("1 [Synoptic ] [Mind] Anxiety: (1)"), rows(screen));
  }

  @Test
  public void aOneLetterSecondWordLeavesTheHitsPlain() throws Exception {
    // A trailing one-letter word does not narrow or change the hits: the rows match those for the
    // first word alone.
    SearchActivity screen = open(2, "anxiety a");
    assertEquals(List.of("1 [Kent ] [Mind] Anxiety: (3)", "2 [Kent ] [Mind] Anxiety: night: (1)",
        "1 [Synoptic ] [Mind] Anxiety: (1)"), rows(screen));
  }

  @Test
  public void suggestionsSearchAndAWordWithNoHitsIsReported() throws Exception {
    SearchActivity screen = open(2, null);
    EditText box = screen.findViewById(R.id.edt_tool_search);
    // Suggestions are for the last, partial word; populateItems lays out the list's children so
    // getChildAt(0) exists.
    box.setText("fear da");
    ListView words = screen.findViewById(R.id.list_search);
    shadowOf(words).populateItems();
    assertEquals("dark", words.getItemAtPosition(0));
    // Tapping the suggestion replaces the partial word, giving "fear dark", and runs the search.
    words.getChildAt(0).performClick();
    AppLauncher.settle(screen);
    assertEquals("fear dark", box.getText().toString());
    assertEquals(List.of("2 [Kent ] [Mind] Fear: dark, of: (1)"), rows(screen));

    // A word with no hits shows a toast, and it does not take the first place in the stored word
    // history.
    box.setText("zzz");
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(screen);
    assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
    assertEquals("fear dark", new AppPreferences(screen).getWords().get(0));
  }

  @Test
  public void quickSearchRecordsTheTopHitAndShowsMoreResults() throws Exception {
    // A quick search counts its hits and records the top hit as a symptom straight away.
    SearchActivity screen = open(1, "head");
    assertEquals("Count : 7", text(screen, R.id.txt_counter));
    assertTrue(new FollowupManager(screen).isSymptomAdded("[Kent ] [Head] Pain:"));
    RecyclerView list = screen.findViewById(R.id.listv_search_results);
    // Scrolling to position 7 brings the last row on screen, a "More Results" entry; after tapping
    // it the adapter holds seven items, matching the count.
    list.scrollToPosition(7);
    AppLauncher.settle(screen);
    List<String> shown = rows(screen);
    assertEquals("More Results", shown.get(shown.size() - 1));
    list.getChildAt(shown.size() - 1).findViewById(android.R.id.text1).performClick();
    AppLauncher.settle(screen);
    assertEquals(7, list.getAdapter().getItemCount());
  }
}

/*
 * Runs the journal search screen end to end. Typed letters bring suggestions, and a picked
 * suggestion lists its hits under an "All (n)" filter. The filter popup narrows the hits to one
 * journal, and a hit opens with the find field already holding the searched word. After going
 * back, a word found nowhere gives a toast and a zero count. The row, click, pick and match
 * helpers are borrowed from JournalsTest.
 */
package com.cynonex.hompathbase.journals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JournalsSearchTest {
  private Activity screen;

  /** The tresorie_search tile's screen: a suggested word searched, narrowed to a journal, its hit opened highlighted. */
  @Test
  public void searchesJournalsAndOpensAHitHighlighted() throws Exception {
    screen = AppLauncher.run(JournalsSearchActivity.class, null);
    ((EditText) screen.findViewById(R.id.edt_tool_search)).setText("fev");
    // Settling after typing lets the suggestion lookup finish and fill list_search before it is
    // read.
    AppLauncher.settle(screen);
    ListView suggestions = screen.findViewById(R.id.list_search);
    assertEquals("fever\n", JournalsTest.rows(suggestions));
    JournalsTest.click(screen, suggestions.getChildAt(0));

    TextView filter = screen.findViewById(R.id.txt_filter);
    assertEquals("All (2)", filter.getText().toString());
    ListView hits = screen.findViewById(R.id.listView_search_filter);
    assertEquals("Sample Journal One Fever in Children\nSample Journal Two Skin Care\n", JournalsTest.rows(hits));
    JournalsTest.click(screen, filter);
    // The journal filter is a PopupWindow, not a Dialog, so it is taken from the application
    // shadow rather than ShadowDialog.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    // Position 2 selects the second journal, as the following count "(1)" and the single remaining
    // hit confirm.
    JournalsTest.pick(screen, (ListView) popup.getContentView().findViewById(R.id.grd_dialog), 2);
    assertEquals("Sample Journal Two (1)", filter.getText().toString());
    assertEquals("Sample Journal Two Skin Care\n", JournalsTest.rows(hits));

    JournalsTest.click(screen, hits.getChildAt(0));
    assertEquals("Skin Care", ((TextView) screen.findViewById(R.id.txt_book_name)).getText().toString());
    assertEquals(" 1 of 1 Matches", JournalsTest.matches(screen));
    assertEquals("fever", ((EditText) screen.findViewById(R.id.edt_search_in_chapter)).getText().toString());

    screen.onBackPressed();
    AppLauncher.settle(screen);
    JournalsSearchActivity search = (JournalsSearchActivity) screen;
    // The second search is submitted through the adapter's SearchView with submit set to true, as
    // the keyboard search key would; "zebra" occurs in no journal.
    search.suggestionAdapter.searchView.setQuery("zebra", true);
    AppLauncher.settle(screen);
    assertEquals("No result found.", ShadowToast.getTextOfLatestToast());
    assertEquals("All (0)", ((TextView) screen.findViewById(R.id.txt_filter)).getText().toString());
  }
}

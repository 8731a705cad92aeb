/*
 * Drives the repertory details screen under Robolectric, opened with the extras that the repertory
 * list passes, and checks paging, rubric recording and the two ways of jumping to a rubric. Setup
 * marks the user registered with a physician before launch, so each test starts on the first
 * chapter's first page. The rubrics and box helpers read the children of the rubric container by
 * index, so they only see the current page. Both tests set rowsPerPage to 2 after launch; the page
 * counts of "n / 3" follow from five rubrics split 2, 2 and 1.
 */
package com.cynonex.hompathbase.repertoryNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session.AppPreferences;
import app.session.AppUtils;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.searchview.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RepertoryDetailsTest {
  private RepertoryDetails screen;

  @Before
  public void openKentAsTheRepertoryListDoes() throws Exception {
    // The preferences are written before the launch so they are in place when the screen is
    // created.
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepertoryDetails.class);
    // The extra keys must be spelled exactly as the screen reads them.
    intent.putExtra("reportoryID", "1");
    intent.putExtra("reportoryName", "Kent");
    screen = (RepertoryDetails) AppLauncher.run(RepertoryDetails.class, intent);
  }

  /**
   * Returns the label of each row on the current page in display order, such as "Anxiety (3)".
   */
  private List<String> rubrics() {
    List<String> shown = new ArrayList<>();
    ViewGroup rows = screen.findViewById(R.id.lnl_rubrics);
    for (int i = 0; i < rows.getChildCount(); i++) {
      shown.add(((TextView) rows.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
    }
    return shown;
  }

  /**
   * The row index counts from the top of the current page; an index past the last row makes
   * getChildAt return null and the lookup fail.
   */
  private CheckBox box(int row) {
    ViewGroup rows = screen.findViewById(R.id.lnl_rubrics);
    return rows.getChildAt(row).findViewById(R.id.chk_record_symptom);
  }

  @Test
  public void browsesPagesAndRecordsRubricsInTheFollowUp() throws Exception {
    // The chapter spinner's first child shows the chapter the screen opened on.
    assertEquals("Mind", ((TextView) ((ViewGroup) screen.findViewById(R.id.spn_chapter)).getChildAt(0)).getText().toString());
    assertEquals("Anxiety (3)", rubrics().get(0));

    // Clicking the third box twice checks and then unchecks it, so only the first two rubrics stay
    // recorded.
    box(0).performClick();
    box(1).performClick();
    box(2).performClick();
    box(2).performClick();
    // Each recorded rubric is stored with the repertory and chapter in brackets, in the order the
    // boxes were checked.
    assertEquals(List.of("[Kent ] [Mind] Anxiety:", "[Kent ] [Mind] Anxiety: night:"),
        AppUtils.extractValues(new app.license.HompathDataStore(screen).fetchRecords(175001, new String[] {"0"}), "fullSymptom", false));

    // With two rows per page, First redraws page 1 and Next moves to page 2, which holds the third
    // and fourth rubrics.
    screen.rowsPerPage = 2;
    screen.findViewById(R.id.txt_first).performClick();
    screen.findViewById(R.id.txt_next).performClick();
    assertEquals("2 / 3", ((TextView) screen.findViewById(R.id.txt_page)).getText().toString());
    assertEquals(List.of("Fear (2)", "dark, of (1)"), rubrics());
    // A left swipe acts like Next and reaches the last page, which holds the one remaining rubric.
    new NavigationCallbacks(screen, screen).onSwipeLeft();
    assertEquals(List.of("Restlessness (1)"), rubrics());
    // Two Previous taps return to page 1, where the two rubrics recorded earlier must still show
    // checked.
    screen.findViewById(R.id.txt_previous).performClick();
    screen.findViewById(R.id.txt_previous).performClick();
    assertTrue(box(0).isChecked() && box(1).isChecked());
  }

  @Test
  public void findPopupAndChapterSearchGoToTheRubric() throws Exception {
    screen.rowsPerPage = 2;
    Toolbar toolbar = screen.findViewById(R.id.toolbar);
    // The search-level action opens a find popup; "rest" matches one rubric, and tapping it jumps
    // to the page that holds it, the last of three.
    toolbar.getMenu().performIdentifierAction(R.id.menu_search_level, 0);
    ViewGroup popup = (ViewGroup) screen.popupWindow.getContentView();
    ((EditText) popup.findViewById(R.id.edt_find)).setText("rest");
    popup.findViewById(R.id.txt_find).performClick();
    LinearLayout hits = popup.findViewById(R.id.lnl_find_results);
    assertEquals(1, hits.getChildCount());
    hits.getChildAt(0).performClick();
    assertEquals("3 / 3", ((TextView) screen.findViewById(R.id.txt_page)).getText().toString());

    // The in-chapter search starts the search screen for a result and passes the current chapter's
    // id.
    toolbar.getMenu().performIdentifierAction(R.id.menu_search_internal, 0);
    ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
    assertEquals("1", search.intent.getStringExtra("chapterID"));
    // A picked rubric comes back as JSON under "symptomMap"; id "2" lies on the first page, so the
    // screen returns to "1 / 3".
    HashMap<String, String> picked = new HashMap<>();
    picked.put("id", "2");
    shadowOf(screen).receiveResult(search.intent, RepertoryDetails.RESULT_OK,
        new Intent().putExtra("symptomMap", AppUtils.toJson(picked)));
    assertEquals("1 / 3", ((TextView) screen.findViewById(R.id.txt_page)).getText().toString());
  }
}

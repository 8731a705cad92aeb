/*
 * Checks the rubric screen SymptomData, reached as a user would: tapping a rubric in the Kent
 * repertory starts it for a result, and that intent is run here as its own activity. One test
 * covers the rubric title with its remedy count, the sort and grade menu, and opening a remedy.
 * The other covers the options menu's clipboard, record, clear and close entries. remedies reads
 * each grid item's remedyName from its toString, and sortMenu taps a popup entry by position.
 */
package com.cynonex.hompathbase.remedyview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.repertoryNew.RepertoryDetails;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SymptomDataTest {
  private SymptomData screen;

  /** Kent, Mind: a tap on the first rubric opens its remedies. */
  @Before
  public void openARubricFromTheRepertory() throws Exception {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    // The clipboards are static lists, so they are cleared before the rubric is opened.
    ClipboardStore.clearAll();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepertoryDetails.class)
        .putExtra("reportoryID", "1").putExtra("reportoryName", "Kent");
    Activity repertory = AppLauncher.run(RepertoryDetails.class, intent);
    ViewGroup rows = repertory.findViewById(R.id.lnl_rubrics);
    rows.getChildAt(0).findViewById(android.R.id.text1).performClick();
    // The repertory starts SymptomData for a result, so the intent is read from the for-result
    // queue.
    Intent open = shadowOf(repertory).getNextStartedActivityForResult().intent;
    screen = (SymptomData) AppLauncher.run(SymptomData.class, open);
  }

  private List<String> remedies() {
    GridView grid = screen.findViewById(R.id.gv_rep_remedy_data);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      // Keeps the text after remedyName= up to the next comma or closing brace; for example
      // {remedyName=Ars.} gives Ars. If the pattern does not match, the whole string is kept.
      names.add(grid.getAdapter().getItem(i).toString().replaceAll(".*remedyName=([^,}]*).*", "$1"));
    }
    return names;
  }

  /** Picks an entry of the sort menu as a user taps it in the open popup. */
  private void sortMenu(int position) throws Exception {
    screen.findViewById(R.id.imgv_sort_opt).performClick();
    View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    // The popup content is either the list itself or a layout whose first child is the list.
    ListView items = content instanceof ListView ? (ListView) content
        : (ListView) ((ViewGroup) content).getChildAt(0);
    // A null view and id 0 are passed; only the position picks the entry.
    items.performItemClick(null, position, 0);
    AppLauncher.settle(screen);
  }

  @Test
  public void showsTheRubricsRemediesSortedAndFilteredByGrade() throws Exception {
    // The title joins repertory, chapter and rubric, with the count of three remedies in
    // parentheses.
    assertEquals("[Kent ] [Mind] Anxiety: (3)",
        ((TextView) screen.findViewById(R.id.txt_symptom_name)).getText().toString());
    assertEquals(List.of("Acon.", "Ars.", "Calc."), remedies());
    // Entry 1 orders by grade, highest first: Ars. 3, Calc. 2, Acon. 1. Entry 4 then leaves only
    // Ars., the grade-3 remedy.
    sortMenu(1);
    assertEquals(List.of("Ars.", "Calc.", "Acon."), remedies());
    sortMenu(4);
    assertEquals(List.of("Ars."), remedies());

    ((GridView) screen.findViewById(R.id.gv_rep_remedy_data)).performItemClick(null, 0, 0);
    Intent remedy = shadowOf(screen).getNextStartedActivity();
    // The remedy intent carries the abbreviation as param2 and the remedy number as param1, the
    // same extras RemedyDataActivity is opened with elsewhere.
    assertEquals("Ars.", remedy.getStringExtra("param2"));
    assertEquals("2", remedy.getStringExtra("param1"));
  }

  @Test
  public void clipboardsAndRecordFromTheOptionsPopup() throws Exception {
    screen.findViewById(R.id.imgv_symptom_opt).performClick();
    // menuLayout is read from the activity. Per the assertions, child 0 clears, 1 closes with a
    // result, 2 is the clipboard entry and 4 records the rubric.
    ViewGroup menu = screen.menuLayout;
    // Child 2 adds the rubric, so its label count becomes 1 and clipboard3 holds it; child 4
    // records it in the follow-up.
    menu.getChildAt(2).performClick();
    menu.getChildAt(4).performClick();
    assertEquals("Clip Board 1 [1]", ((TextView) menu.getChildAt(2).findViewById(R.id.u_name)).getText().toString());
    assertEquals(List.of("[Kent ] [Mind] Anxiety:"), ClipboardStore.clipboard3);
    assertTrue(new FollowupManager(screen).isSymptomAdded("[Kent ] [Mind] Anxiety:"));

    // A second tap on the same entry takes the rubric out again, so the count drops to 0.
    menu.getChildAt(2).performClick();
    assertEquals("Clip Board 1 [0]", ((TextView) menu.getChildAt(2).findViewById(R.id.u_name)).getText().toString());
    // The clear entry is expected to remove the recorded symptoms and empty clipboard3.
    menu.getChildAt(0).performClick();
    assertEquals(0, new FollowupManager(screen).countSymptoms());
    assertTrue(ClipboardStore.clipboard3.isEmpty());

    menu.getChildAt(1).performClick();
    // Child 1 returns RESULT_OK to the caller and finishes the screen.
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(screen.isFinishing());
  }
}

/*
 * Tests the remedy list fragment inside a minimal host activity that plays the home screen's
 * Remedies tab. The host gives the fragment a pane with the expected id and records each selection
 * callback as one string. The test compares that string after filtering by search text and tapping
 * a row.
 */
package com.cynonex.hompathbase.remedy;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemedyListTest {
  /** Stands for the home screen's Remedies tab: the list in its mobileView pane. */
  public static class RemediesTab extends AppCompatActivity
      implements RemedyListFragment2.RemedySelectionListener {
    /**
     * The last selection, as label|kind|code; null until the fragment calls back.
     */
    String selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FrameLayout pane = new FrameLayout(this);
      // The fragment transaction targets this id, so the pane must carry it before the commit.
      pane.setId(R.id.mobileView_remedy);
      setContentView(pane);
      // newInstance receives this activity, so row taps are expected to arrive in
      // onRemedySelected.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.mobileView_remedy, RemedyListFragment2.newInstance(this), "remediesList")
          .commit();
    }

    @Override
    public void onRemedySelected(String label, String remedyKind, String remedyCode) {
      // For the second sample remedy the test expects 2|Ars.|Arsenicum album: the second argument
      // holds the abbreviation and the third the full name.
      selected = label + "|" + remedyKind + "|" + remedyCode;
    }
  }

  @Test
  public void listsFiltersCountsAndOpensARemedy() throws Exception {
    RemedySample.load();
    RemediesTab tab = (RemediesTab) AppLauncher.run(RemediesTab.class, null);
    TextView count = tab.findViewById(R.id.txt_conter);
    assertEquals("Total Remedies: 5", count.getText().toString());

    ((EditTextWithDeleteButton) tab.findViewById(R.id.edt_search)).editText.setText("album");
    // Typing album narrows five remedies to one, and the counter follows the filter.
    AppLauncher.settle(tab);
    assertEquals("Total Remedies: 1", count.getText().toString());

    RecyclerView list = tab.findViewById(R.id.lst_remedies);
    // The one row left is Arsenicum album, so tapping it reports that remedy.
    list.getChildAt(0).performClick();
    assertEquals("2|Ars.|Arsenicum album", tab.selected);
  }
}

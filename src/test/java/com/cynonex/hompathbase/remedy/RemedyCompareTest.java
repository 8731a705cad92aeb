/*
 * Drives the remedy detail screen and the comparison screen through Robolectric, checking the
 * more-menu actions and the side-by-side comparison page. Each test starts from RemedySample's
 * registered state and an empty FavoritesStore.favorites map, which holds the compare list and
 * which the tests read directly. open launches RemedyDataActivity with the remedy number and
 * abbreviation as extras. menu taps a more-menu entry by its position, and page reads the HTML
 * last loaded into the compare container's WebView. AppLauncher.settle runs after each tap and
 * before anything is asserted.
 */
package com.cynonex.hompathbase.remedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.session.AppPreferences;
import app.session.FavoritesStore;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemedyCompareTest {
  /**
   * The activity under test; each open and each AppLauncher.run of the compare screen replaces it,
   * so the helpers act on the latest screen.
   */
  private Activity screen;

  @Before
  public void setUp() {
    RemedySample.load();
    // favorites is a static field, so it is emptied before each test; counts such as the two
    // entries left after a delete then start from nothing.
    FavoritesStore.favorites.clear();
  }

  /**
   * Launches the remedy detail activity with the remedy number as param1 and its abbreviation as
   * param2, and keeps it as the current screen.
   */
  private void open(String number, String name) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemedyDataActivity.class);
    intent.putExtra("param1", number);
    intent.putExtra("param2", name);
    screen = AppLauncher.run(RemedyDataActivity.class, intent);
  }

  /**
   * Depth-first search for the first ListView under a view: returns the view itself when it is
   * one, and null when no descendant is a list. This finds the popup's list whatever layouts wrap
   * it.
   */
  private static ListView listIn(View v) {
    if (v instanceof ListView) return (ListView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        ListView found = listIn(((ViewGroup) v).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Opens the remedy's more-menu and taps the item at that position. */
  private void menu(int item) throws Exception {
    screen.findViewById(R.id.imgv_more_opt).performClick();
    AppLauncher.settle(screen);
    // The more-menu opens as a popup window, so its list comes from the application's latest popup
    // and not from the activity's view tree.
    ListView list = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    // The position is passed as both position and id. In these tests 0 adds to compare, 1 opens
    // compare, 2 starts potency and 3 opens the prescription drawer.
    list.performItemClick(list.getChildAt(item), item, item);
    AppLauncher.settle(screen);
  }

  private String page() {
    LinearLayout container = screen.findViewById(R.id.lnl_comp_data);
    // Returns the data of the last loadDataWithBaseURL call on the container's first child, which
    // must be a WebView.
    return shadowOf((WebView) container.getChildAt(0)).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void moreMenuAddsToCompareOpensComparePotencyAndPrescribes() throws Exception {
    open("1", "Acon.");
    menu(0);
    assertEquals("Added to compare list", ShadowToast.getTextOfLatestToast());
    assertEquals("Aconitum napellus", FavoritesStore.favorites.get("1").get("remedyFullName"));
    // With no patient selected, the potency entry is expected to give only a toast.
    menu(2);
    assertEquals("Please select patient", ShadowToast.getTextOfLatestToast());

    // Storing a patient id in preferences is enough for the same entry to start the potency
    // activity.
    new AppPreferences(screen).setPatientId("1");
    menu(2);
    // getNextStartedActivity takes the intent off Robolectric's queue, so the compare launch later
    // is read on its own.
    Intent potency = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("Acon.", potency.getStringExtra("remedyName"));
    menu(3);
    DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
    for (int frame = 0; frame < 20; frame++) { // the drawer slides in as frames are drawn
      // Each pass idles the main looper 50 ms and then calls computeScroll to move the drawer.
      // Twenty passes give it one second before isDrawerOpen is checked.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      drawer.computeScroll();
    }
    assertTrue(drawer.isDrawerOpen(screen.findViewById(R.id.prescription_drawer)));
    // The drawer is expected to show the abbreviation of the remedy it was opened from.
    assertEquals("Acon.", ((TextView) screen.findViewById(R.id.remedyName)).getText().toString());
    menu(1);
    Intent compare = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(RemedyCompare.class.getName(), compare.getComponent().getClassName());
  }

  @Test
  public void comparesTwoRemediesSideBySideAndEditsTheList() throws Exception {
    open("1", "Acon.");
    menu(0);
    // Opening a second remedy replaces screen. Adding it too leaves two favorites, keyed by number
    // 1 and 2.
    open("2", "Ars.");
    menu(0);
    menu(1);
    // The intent started by the compare entry is run as a real RemedyCompare activity. It becomes
    // screen, so page now reads its container.
    screen = AppLauncher.run(RemedyCompare.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    // Each remedy's header is its abbreviation followed by its full name.
    assertTrue(page().contains("Acon. Aconitum napellus") && page().contains("Ars. Arsenicum album"));
    assertTrue(page().contains("Sample fear text") && page().contains("Sample restless text"));
    screen.findViewById(R.id.imgv_find_remedy).performClick();
    EditText find = screen.findViewById(R.id.edt_search_in_remedy);
    find.setText("sample");
    find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(screen);
    // After a search for sample, the label shows the first of six matches across both remedies,
    // including its leading space.
    assertEquals(" 1 of 6 Matches", ((TextView) screen.findViewById(R.id.txt_total_matches_remedy)).getText().toString());
    screen.findViewById(R.id.imgv_volume_on_remedy).performClick();
    AppLauncher.settle(screen);
    ShadowTextToSpeech speech = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
    // Reading aloud must reach the second remedy's text and leave the speech engine running.
    assertTrue(!speech.isShutdown() && speech.getLastSpokenText().contains("Sample restless text"));

    screen.findViewById(R.id.btn_add_remedies).performClick();
    AppLauncher.settle(screen);
    Dialog dialog = ShadowDialog.getLatestDialog();
    ListView all = dialog.findViewById(R.id.grd_dialog);
    // The add dialog lists all five sample remedies. Tapping its third row and Done adds one to
    // the two already chosen, so three are listed.
    assertEquals("Remedies (5)", ((TextView) dialog.findViewById(R.id.txt_dialog_title)).getText().toString());
    all.getChildAt(2).performClick();
    dialog.findViewById(R.id.btn_done).performClick();
    AppLauncher.settle(screen);
    ListView chosen = screen.findViewById(R.id.listv_optional_frag);
    assertEquals(3, chosen.getCount());
    // The compare data fragment is expected to hold a single child after the list changes.
    assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fragment_compare_data)).getChildCount());

    screen.findViewById(R.id.btn_edit).performClick();
    AppLauncher.settle(screen);
    // a row deleted while the list is searched stays gone once the search is cleared
    EditText search = ((com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton) screen.findViewById(R.id.edt_df_search)).editText;
    search.setText("acon");
    AppLauncher.settle(screen);
    // With acon typed, row 0 of the filtered list is Acon., so its delete icon removes remedy 1.
    chosen.getChildAt(0).findViewById(R.id.imgv_delete).performClick();
    search.setText("");
    AppLauncher.settle(screen);
    assertEquals(2, chosen.getCount());
    // The delete must also reach the favorites store and not only the filtered list: two entries
    // remain, and none for number 1.
    assertEquals(2, FavoritesStore.favorites.size());
    assertNull(FavoritesStore.favorites.get("1"));
    screen.findViewById(R.id.btn_remove_all).performClick();
    // Remove all is expected to empty the store and finish the compare screen.
    assertTrue(FavoritesStore.favorites.isEmpty() && screen.isFinishing());
  }
}

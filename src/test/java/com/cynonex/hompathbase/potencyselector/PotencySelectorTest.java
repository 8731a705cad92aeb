/*
 * Robolectric tests for the potency selector, a wizard whose pages are advanced by toolbar menu
 * actions and which ends in a result dialog. Setup registers the user, sets physician "1" and
 * saves and selects a patient belonging to that physician. pick taps a field and chooses items in
 * its alert dialog, pressing the positive button only if the dialog is still open. menu fires
 * toolbar items by id, and AppLauncher.settle runs the pending main-thread work after each action.
 * One test walks every page from the tile to the result, then prescribes, shares and starts again;
 * the other passes a remedy in and checks that it reaches today's visit and that answers survive
 * going back.
 */
package com.cynonex.hompathbase.potencyselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PotencySelectorTest {

  @Before
  public void registeredUserWithSelectedPatient() {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    HashMap<String, String> patient = new HashMap<>();
    patient.put("physicianId", "1");
    patient.put("firstName", "Asha");
    prefs.setPatientId(new HompathDataStore(RuntimeEnvironment.getApplication()).saveRecord(290001, patient));
  }

  private static PotencySelector open(Intent intent) throws Exception {
    // AppLauncher.run starts the activity from the given intent; the tests cast the result to
    // reach the drawer fields.
    return (PotencySelector) AppLauncher.run(PotencySelector.class, intent);
  }

  private static Intent tile() {
    // No extras are set, so no remedy name comes in.
    return new Intent(RuntimeEnvironment.getApplication(), PotencySelector.class);
  }

  /** Taps a field and picks options in its dialog (several: Done closes it). */
  private static void pick(PotencySelector screen, int field, int... options) throws Exception {
    screen.findViewById(field).performClick();
    // The latest alert dialog is the one the tap just opened.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    for (int option : options) {
      shadowOf(dialog).clickOnItem(option);
    }
    // A single-choice dialog closes itself on the item click, while a several-choice one stays
    // open until its positive button (Done) is pressed.
    if (dialog.isShowing()) {
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
    AppLauncher.settle(screen);
  }

  private static void menu(PotencySelector screen, int item) throws Exception {
    ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    AppLauncher.settle(screen);
  }

  /**
   * Accepts the result dialog as well as the screen, because the result views live inside the
   * dialog.
   */
  private static String text(Object root, int id) {
    TextView view = root instanceof Dialog ? (TextView) ((Dialog) root).findViewById(id)
        : (TextView) ((PotencySelector) root).findViewById(id);
    return view.getText().toString();
  }

  @Test
  public void wizardFromTileGivesResultPrescribesSharesAndStartsAgain() throws Exception {
    PotencySelector screen = open(tile());
    assertEquals("Patient Information", screen.getTitle().toString());
    pick(screen, R.id.txt_mental_state, 1);
    assertEquals("Normal", text(screen, R.id.txt_mental_state));
    menu(screen, 1001);
    assertEquals("Drug / Remedy", screen.getTitle().toString());
    pick(screen, R.id.txt_source, 1);
    menu(screen, 2001);
    screen.findViewById(R.id.radioChronic).performClick();
    // Indexes 0 and 2 show as "Psora, Syphilis" and later appear in the result text as
    // "MiasDominant: [1, 3]".
    pick(screen, R.id.txt_dominant, 0, 2);
    assertEquals("Psora, Syphilis", text(screen, R.id.txt_dominant));
    // The same id 3001 first moves to the Similarity page and, pressed again on that page, opens
    // the result dialog.
    menu(screen, 3001);
    assertEquals("Similarity & Response", screen.getTitle().toString());
    screen.findViewById(R.id.radioMore).performClick();
    pick(screen, R.id.txt_response_desired, 2);
    menu(screen, 3001);

    Dialog result = ShadowDialog.getLatestDialog();
    String shown = text(result, R.id.txt_result);
    for (String answer : new String[] {"MentalStatus: 2", "DrgSource: 2", "MiasDominant: [1, 3]",
        "MoreLessSiml: 1", "ResponSelect: 2"}) {
      assertTrue(shown, shown.contains(answer));
    }
    result.findViewById(R.id.txt_prescribe).performClick();
    // The drawer only advances when computeScroll runs, so twenty 50 ms steps (one second) are
    // clocked and computed by hand.
    for (int frame = 0; frame < 20; frame++) { // the drawer slides in as frames are drawn
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      screen.drawerLayout.computeScroll();
    }
    assertFalse(result.isShowing());
    assertTrue(screen.drawerLayout.isDrawerOpen(screen.prescriptionDrawer));
    // Started from the tile, the screen has no remedy to fill in, so the remedy name stays empty.
    assertEquals("", text(screen, R.id.remedyName));

    // Pressing 3001 again reopens the result dialog after the prescribe action closed it.
    menu(screen, 3001);
    ShadowDialog.getLatestDialog().findViewById(R.id.txt_share).performClick();
    // The share goes out wrapped in a chooser, and the real ACTION_SEND intent sits in its
    // EXTRA_INTENT.
    Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(shown));

    // Start again finishes this screen and starts a new one; building an activity from that intent
    // stands in for the relaunch.
    ShadowDialog.getLatestDialog().findViewById(R.id.txt_start_again).performClick();
    assertTrue(screen.isFinishing());
    Intent again = shadowOf(screen).getNextStartedActivity();
    screen = Robolectric.buildActivity(PotencySelector.class, again).setup().get();
    AppLauncher.settle(screen);
    assertEquals("", text(screen, R.id.txt_mental_state));
    menu(screen, 1001);
    menu(screen, 2001);
    menu(screen, 3001);
    // Clearing earlier toasts makes sure the asserted toast comes from the last action, where no
    // options were chosen and no result dialog opens.
    ShadowToast.reset();
    menu(screen, 3001);
    assertEquals("Please Select Options for Similimum Result", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void remedyMenuPrescribesTheRemedyIntoTodaysVisitAndAnswersSurviveGoingBack() throws Exception {
    // With a remedyName extra, prescribing fills the drawer with that remedy.
    Intent intent = tile().putExtra("remedyName", "Remedy A");
    PotencySelector screen = open(intent);
    pick(screen, R.id.txt_age, 3);
    menu(screen, 1001);
    // Going back from the second page returns to the first, and option 3 set before leaving is
    // still shown as "Elderly".
    screen.onBackPressed();
    AppLauncher.settle(screen);
    assertEquals("Elderly", text(screen, R.id.txt_age));
    menu(screen, 1001);
    menu(screen, 2001);
    menu(screen, 3001);
    menu(screen, 3001);
    ShadowDialog.getLatestDialog().findViewById(R.id.txt_prescribe).performClick();
    AppLauncher.settle(screen);
    assertEquals("Remedy A", text(screen, R.id.remedyName));
    // add writes the remedy into today's follow-up visit of the selected patient, which the lookup
    // below reads back.
    screen.findViewById(R.id.add).performClick();
    String visit = new FollowupManager(screen).getFollowUpId(false);
    assertEquals("Remedy A", new HompathDataStore(screen).fetchRecords(171000, new String[] {visit})
        .get(0).get("remedy"));
  }
}

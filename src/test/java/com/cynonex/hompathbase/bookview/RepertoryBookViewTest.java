/*
 * Opens the Kent repertory's book view from the repertory details menu, pages through it, then
 * taps a rubric to record it and to go on to the repertorisation sheet. The book fragment, found
 * by the tag "bookViewFragment", is paged both by the next and prev buttons and by a
 * `BookViewSwipeListener`. The recorded rubric is checked through `FollowupManager`.
 */
package com.cynonex.hompathbase.bookview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;
import com.cynonex.hompathbase.repertoryNew.RepertoryDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RepertoryBookViewTest {

  /**
   * The current book page is the whole text of `txt_test1`.
   */
  private static String page(Activity screen) {
    return ((TextView) screen.findViewById(R.id.txt_test1)).getText().toString();
  }

  @Test
  public void pagesTheRepertoryAndRecordsATappedRubric() throws Exception {
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    // The extra names are spelt as the repertory screen reads them.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepertoryDetails.class)
        .putExtra("reportoryID", "1").putExtra("reportoryName", "Kent");
    Activity repertory = AppLauncher.run(RepertoryDetails.class, intent);
    ((Toolbar) repertory.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_book_view, 0);
    // Starts the book view from the intent the menu action sent, so it gets the same extras.
    Activity screen = AppLauncher.run(RepertoryBookViewFragmentActivity.class, shadowOf(repertory).getNextStartedActivity());

    // The first page begins with the Anxiety rubric, its remedies, then NIGHT, and does not yet
    // reach Pulsation.
    assertTrue(page(screen).startsWith("Anxiety\n Acon.  Ars.  Calc. \n\nNIGHT\n"));
    assertFalse(page(screen).contains("Pulsation"));
    screen.findViewById(R.id.next).performClick();
    AppLauncher.settle(screen);
    assertTrue(page(screen).startsWith("RISING, ON\n") && page(screen).contains("Pulsation"));
    RepertoryBookViewFragment book = (RepertoryBookViewFragment) ((android.support.v7.app.AppCompatActivity) screen)
        .getSupportFragmentManager().findFragmentByTag("bookViewFragment");
    // A right swipe on the fragment steps back one page, the same as prev.
    new BookViewSwipeListener(book, screen).onSwipeRight();
    AppLauncher.settle(screen);
    assertTrue(page(screen).startsWith("Anxiety\n"));
    screen.findViewById(R.id.prev).performClick();
    // On the first page, prev only shows the "First Item" toast.
    assertEquals("First Item", ShadowToast.getTextOfLatestToast());

    TextView text = screen.findViewById(R.id.txt_test1);
    ((Spanned) text.getText()).getSpans(0, 7, ClickableSpan.class)[0].onClick(text);
    // Tapping the clickable span over the first seven characters ("Anxiety") fills in the full
    // rubric name: repertory, chapter, rubric.
    assertEquals("[Kent ] [Mind] Anxiety:", ((TextView) screen.findViewById(R.id.txt_full_symname)).getText().toString());
    screen.findViewById(R.id.txt_record).performClick();
    assertEquals("Record Added Successfully.", ShadowToast.getTextOfLatestToast());
    // Recording stores the rubric under its full name for follow-ups.
    assertTrue(new FollowupManager(screen).isSymptomAdded("[Kent ] [Mind] Anxiety:"));
    screen.findViewById(R.id.txt_repertorize).performClick();
    // Repertorize opens the RepSheetWithRV sheet.
    assertEquals(RepSheetWithRV.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}

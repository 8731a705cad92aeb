/*
 * Drives the Library tab end to end under Robolectric. A host activity shows SearchFragment and
 * swaps in RemedyFragment when a book is chosen. Each test reads the visible texts of the list
 * rows, the dialogs and the WebView page, after AppLauncher.settle drains the main looper. The
 * tests cover category browsing with an author filter, the text-to-speech data check, and chapter
 * navigation with in-chapter find and read-aloud.
 */
package app.remedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.session.AppPreferences;

import com.cynonex.hompath.AppLauncher;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.search.SearchActivity;
import com.cynonex.hompathbase.temp.items.ItemRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

  /** The Library tab as the home screen hosts it: the list, then a chosen book in its place. */
  public static class Home extends AppCompatActivity implements SearchFragment.SelectionListener {
    /**
     * The theme goes in before super.onCreate, as AppCompat needs an AppCompat theme by then; the
     * pane carries the mobileView id that both fragment transactions target.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      setTheme(R.style.AppTheme);
      super.onCreate(savedInstanceState);
      FrameLayout pane = new FrameLayout(this);
      pane.setId(R.id.mobileView);
      setContentView(pane);
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.mobileView, SearchFragment.newInstance(this), "listViewFragment").commit();
    }

    @Override
    public void onItemChosen(String id, String name, String color) {
      // The book replaces the list and is pushed on the back stack, so Back returns to the list
      // tagged listViewFragment.
      getSupportFragmentManager().beginTransaction().replace(R.id.mobileView,
          RemedyFragment.newInstance(id, name, color), "dataFragmentNew").addToBackStack(null).commit();
    }
  }

  private Home home;

  @Before
  public void setUp() throws Exception {
    // A registered user with physician id 1 is stored before the activity is built, so the screens
    // see it from their first start.
    AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    prefs.setRegistered(true);
    prefs.setPhysicianId("1");
    // The app's list repository is a process-wide singleton: each test starts a fresh "process".
    java.lang.reflect.Field repository = ItemRepository.class.getDeclaredField("instance");
    repository.setAccessible(true);
    // A null receiver addresses the static field; clearing it before the activity is built keeps a
    // previous test's repository away from the fragments.
    repository.set(null, null);
    home = Robolectric.buildActivity(Home.class).setup().get();
    AppLauncher.settle(home);
  }

  /**
   * Collects visible TextView texts depth first; a hidden TextView is skipped, but a hidden
   * ViewGroup is still walked, so its visible children count.
   */
  private static void texts(View v, List<String> out) {
    if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
      out.add(((TextView) v).getText().toString());
    } else if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        texts(((ViewGroup) v).getChildAt(i), out);
      }
    }
  }

  /**
   * Settles first so pending list updates land, then drops empty strings so assertions compare
   * only labels with text.
   */
  private List<String> rows() throws Exception {
    AppLauncher.settle(home);
    List<String> out = new ArrayList<>();
    texts(home.findViewById(R.id.recycler_view), out);
    out.removeIf(String::isEmpty);
    return out;
  }

  /**
   * Only rows currently laid out as RecyclerView children are searched, so a row scrolled out of
   * view counts as missing; the error lists what was found.
   */
  private void tapRow(String text) throws Exception {
    RecyclerView list = home.findViewById(R.id.recycler_view);
    for (int i = 0; i < list.getChildCount(); i++) {
      List<String> row = new ArrayList<>();
      texts(list.getChildAt(i), row);
      if (row.contains(text)) {
        list.getChildAt(i).performClick();
        AppLauncher.settle(home);
        return;
      }
    }
    throw new AssertionError(text + " not in " + rows());
  }

  private void click(int id) throws Exception {
    home.findViewById(id).performClick();
    AppLauncher.settle(home);
  }

  /**
   * Reads the list of whichever dialog opened last, so call it only after the click that opens
   * that dialog.
   */
  private static ListView dialogList() {
    return ShadowDialog.getLatestDialog().findViewById(R.id.grd_dialog);
  }

  /**
   * Assumes the WebView is the container's first child and returns the HTML string last passed to
   * loadDataWithBaseURL.
   */
  private String page() {
    ViewGroup container = home.findViewById(R.id.lnl_container_rem);
    return shadowOf((WebView) container.getChildAt(0)).getLastLoadDataWithBaseURL().data;
  }

  @Test
  public void browsesTwoCategoriesFiltersByAuthorAndOpensTheBookSearch() throws Exception {
    // Three categories with their book counts; tapping the first two expands both, so all three of
    // their books appear together.
    assertEquals(List.of("Materia Medica (2)", "Philosophy (1)", "Therapeutics (1)"), rows());
    tapRow("Materia Medica (2)");
    tapRow("Philosophy (1)");
    assertTrue(rows().containsAll(List.of("Sample Materia Medica One", "Sample Materia Medica Two",
        "Sample Philosophy Book")));

    // Picking the first of the three authors keeps only categories with a book by Author A:
    // Materia Medica drops from 2 to 1 and Therapeutics disappears.
    click(R.id.btn_author);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Authors (3)", ((TextView) dialog.findViewById(R.id.txt_dialog_title)).getText().toString());
    dialogList().performItemClick(null, 0, 0);
    AppLauncher.settle(home);
    assertEquals("Author A", ((TextView) home.findViewById(R.id.txt_author_name)).getText().toString());
    assertEquals(List.of("Materia Medica (1)", "Philosophy (1)"), rows());
    click(R.id.imgv_clear);
    assertEquals(List.of("Materia Medica (2)", "Philosophy (1)", "Therapeutics (1)"), rows());

    // The fragment's menu is driven directly with item id 1201, which must start SearchActivity.
    home.getSupportFragmentManager().findFragmentByTag("listViewFragment")
        .onOptionsItemSelected(new RoboMenuItem(1201));
    assertEquals(SearchActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void missingVoiceDataOpensItsInstall() throws Exception {
    // Both text-to-speech intents are made resolvable by registering a ResolveInfo for each, since
    // the package manager knows no handlers until told.
    for (String action : new String[] {TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA}) {
      ResolveInfo voice = new ResolveInfo();
      voice.activityInfo = new ActivityInfo();
      voice.activityInfo.packageName = "tts.example";
      voice.activityInfo.name = action;
      shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(action), voice);
    }
    tapRow("Philosophy (1)");
    tapRow("Sample Philosophy Book");
    Intent check = shadowOf(home).getNextStartedActivityForResult().intent;
    assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
    // Answering the check with CHECK_VOICE_DATA_FAIL must make the app start the install activity
    // next.
    shadowOf(home).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
    assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(home).getNextStartedActivity().getAction());
  }

  @Test
  public void readsABookChapterByChapterFindsAndReadsAloud() throws Exception {
    tapRow("Philosophy (1)");
    tapRow("Sample Philosophy Book");
    assertEquals("Sample Philosophy Book", ((TextView) home.findViewById(R.id.txt_book_name)).getText().toString());
    // The >Aim< check matches the title as element text in the first chapter's HTML; Previous is
    // disabled there.
    assertTrue(page().contains(">Aim<") && page().contains("Sample opening words."));
    assertFalse(home.findViewById(R.id.imgv_previous).isEnabled());

    // Three chapters in all: Next twice reaches the last, where Next is disabled, and Previous
    // steps back to the second.
    click(R.id.imgv_next);
    assertTrue(page().contains("Sample vital force summary."));
    click(R.id.imgv_next);
    assertTrue(page().contains("Sample questions text."));
    assertFalse(home.findViewById(R.id.imgv_next).isEnabled());
    click(R.id.imgv_previous);
    assertTrue(page().contains("Sample vital force summary."));

    click(R.id.btn_chapters);
    assertEquals(3, dialogList().getCount());
    dialogList().performItemClick(null, 0, 0);
    AppLauncher.settle(home);
    assertTrue(page().contains("Sample opening words."));
    click(R.id.btn_sections);
    assertEquals("Scope", dialogList().getItemAtPosition(1));
    dialogList().performItemClick(null, 1, 1);
    AppLauncher.settle(home);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());

    // Finding "sample" reports the first of 3 matches, and the next-match button moves the counter
    // to 2 of 3; the expected strings keep the leading space the app writes. A word absent from
    // the chapter gives "No match found".
    click(R.id.imgv_find);
    EditText find = home.findViewById(R.id.edt_search_in_chapter);
    find.setText("sample");
    find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(home);
    TextView matches = home.findViewById(R.id.txt_total_matches);
    assertEquals(" 1 of 3 Matches", matches.getText().toString());
    click(R.id.imgv_next_insearch);
    assertEquals(" 2 of 3 Matches", matches.getText().toString());
    find.setText("dizziness");
    find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    AppLauncher.settle(home);
    assertEquals("No match found", matches.getText().toString());

    // Read-aloud is checked through the last TextToSpeech instance's spoken list: "Aim" and its
    // text must be separate utterances, and the last one must be "Complete".
    click(R.id.imgv_volume_on);
    List<String> spoken = ((ShadowTextToSpeech) Shadow.extract(
        ShadowTextToSpeech.getLastTextToSpeechInstance())).getSpokenTextList();
    assertTrue(spoken.toString(), spoken.contains("Aim") && spoken.contains("Sample aim text about health."));
    assertEquals("Complete", spoken.get(spoken.size() - 1));
  }
}

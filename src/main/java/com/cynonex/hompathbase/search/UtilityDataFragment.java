/*
 * Shows one library chapter as an HTML page in a WebView, with in-page word search and
 * text-to-speech added on top. newInstance stores a LibraryInfoEntity as JSON, plus param1, in the
 * arguments; onCreate reads them back. onViewCreated binds the views, wires the listener classes
 * and calls loadUtilityData to build the page. Page script calls back through the MyHandler
 * interface, where getText and setResult store a value and post a message to a Handler. The
 * listener classes share state with this fragment through its package-private fields, mainly
 * webView, searchEdit, matchCount, currentMatch, sections and tts.
 */
package com.cynonex.hompathbase.search;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.element.LibraryInfoEntity;
import app.license.RemedyPageBuilder;
import app.session.AppUtils;
import app.session.JsonUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class UtilityDataFragment extends Fragment implements TextToSpeech.OnInitListener {
    private static final String ARG_PARAM = "param";
    private static final String ARG_PARAM1 = "param1";
    private Button sectionsButton;
    private String speechText = "";
    private ImageView volumeOnButton;
    private ImageView volumeOffButton;
    private LinearLayout mainLayout;
    private LinearLayout contentLayout;
    private ImageView findButton;
    /**
     * Shown by the find button and by highlightWords, and hidden again by the close button.
     */
    LinearLayout searchPanel;
    private ImageView closeButton;
    private ImageView nextButton;
    private ImageView previousButton;
    EditText searchEdit;
    TextView matchCountText;
    /**
     * A new instance is made on each loadUtilityData call; listeners read this field at click
     * time, so they always reach the current one.
     */
    WebView webView;
    Dialog gridDialog;
    private String textToSpeak;
    /**
     * Request code that identifies the TTS data check result in onActivityResult.
     */
    private int ttsRequestCode = 1;
    /**
     * Replaced during setup and after the TTS data check; each replacement first shuts down the
     * engine it replaces.
     */
    TextToSpeech tts;
    String param1;
    private LibraryInfoEntity searchParams;
    /**
     * The number of highlights the page last reported through setResult; while it is 0, the next
     * and previous buttons do nothing.
     */
    int matchCount;
    /**
     * 1-based number of the current match; highlight span ids use the same numbers, so match 1 is
     * uiWebviewHighlight_1.
     */
    int currentMatch = 1;
    /**
     * Anchor names of the current page, listed in the sections dialog; when the list is empty, the
     * sections button is disabled.
     */
    ArrayList<String> sections;

    /**
     * getText and setResult run on a WebView background thread, not the UI thread; they only store
     * a value and post an empty message to these handlers.
     */
    private Handler resultHandler = new RefreshHandler(this);
    private Handler matchCountHandler = new MatchCountHandler(this);

    /**
     * The entity is stored as a JSON string, and onCreate parses it back with the same JsonUtils.
     */
    public static UtilityDataFragment newInstance(LibraryInfoEntity libraryInfoEntity, String param1) {
        UtilityDataFragment fragment = new UtilityDataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, JsonUtils.toJson(libraryInfoEntity));
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            param1 = arguments.getString(ARG_PARAM1);
            // searchParams stays null when there are no arguments, and onViewCreated then loads no
            // page.
            searchParams = (LibraryInfoEntity) JsonUtils.fromJson(arguments.getString(ARG_PARAM), LibraryInfoEntity.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.utility_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.txt_utility_name).setVisibility(View.GONE);

        sectionsButton = (Button) view.findViewById(R.id.btn_sections);
        volumeOnButton = (ImageView) view.findViewById(R.id.imgv_volume_on);
        volumeOffButton = (ImageView) view.findViewById(R.id.imgv_volume_off);
        findButton = (ImageView) view.findViewById(R.id.imgv_find);
        closeButton = (ImageView) view.findViewById(R.id.imgv_close);
        nextButton = (ImageView) view.findViewById(R.id.imgv_next_insearch);
        previousButton = (ImageView) view.findViewById(R.id.imgv_previous_insearch);
        matchCountText = (TextView) view.findViewById(R.id.txt_total_matches);
        searchEdit = (EditText) view.findViewById(R.id.edt_search_in_utildata);
        contentLayout = (LinearLayout) view.findViewById(R.id.lnl_util_data);
        searchPanel = (LinearLayout) view.findViewById(R.id.lnl_search_panel);
        mainLayout = (LinearLayout) view.findViewById(R.id.lnl_main);
        // Hidden until loadUtilityData shows it, so without searchParams the main layout never
        // appears.
        mainLayout.setVisibility(View.GONE);

        sectionsButton.setOnClickListener(new SectionsClickListener(this));

        volumeOnButton.setOnClickListener(new VolumeOnClickListener(this));

        volumeOffButton.setOnClickListener(new VolumeOffClickListener(this));

        // Shuts down an engine left from an earlier view before making a new one, since a fragment
        // can outlive its view.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(getActivity(), new TtsInitListener(this));

        findButton.setOnClickListener(new FindClickListener(this));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        previousButton.setOnClickListener(new PreviousMatchClickListener(this));

        nextButton.setOnClickListener(new NextMatchClickListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));

        if (searchParams != null) {
            // Builds the page from the passed entity's library id, id and chapter name.
            loadUtilityData(230000, new String[]{searchParams.libraryId, searchParams.id, searchParams.chapterName});
        }

        // If no activity handles the TTS data check, the engine is made again at once with this
        // fragment as its listener. Otherwise the check is started and onActivityResult decides.
        if (AppUtils.resolveActivityForAction(getActivity(),
                TextToSpeech.Engine.ACTION_CHECK_TTS_DATA) == null) {
            if (tts != null) {
                tts.shutdown();
            }
            tts = new TextToSpeech(getActivity(), this);
            tts.setLanguage(Locale.ENGLISH);
        } else {
            Intent checkTTSDataIntent = new Intent();
            checkTTSDataIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkTTSDataIntent, ttsRequestCode);
        }
    }

    /**
     * Stops any speech, then builds a new WebView holding the page that RemedyPageBuilder produces
     * for id and params. It swaps that WebView into contentLayout in place of the previous one and
     * refreshes the section list.
     */
    public void loadUtilityData(int id, String[] params) {
        stopSpeaking();
        mainLayout.setVisibility(View.VISIBLE);

        webView = new WebView(getActivity());
        // On API 19 and up the WebView is drawn in a hardware layer; on older releases it uses a
        // software layer.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams);

        RemedyPageBuilder pageBuilder = new RemedyPageBuilder(getActivity());
        String pageData = pageBuilder.loadContent(id, params);

        // An empty page only raises a toast; the empty content is still loaded and the old view
        // still replaced.
        if (TextUtils.isEmpty(pageData)) {
            Toast.makeText(getActivity(), "No data found.", Toast.LENGTH_SHORT).show();
        }

        webView.setLayoutParams(layoutParams);
        webView.getSettings().setJavaScriptEnabled(true);

        // Makes this fragment available to page script as MyHandler; on API 17 and up, only the
        // @JavascriptInterface methods getText and setResult can be called.
        webView.addJavascriptInterface(this, "MyHandler");
        // With the asset base URL, relative references in the page resolve to files in the app's
        // assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", pageData, "text/html", "UTF-8", null);
        pageData.replaceAll("#", "").replaceAll("$", "");

        // The anchors come from the same builder after loadContent, so they match the page just
        // loaded.
        sections = pageBuilder.getAnchors();

        if (sections.isEmpty()) {
            sectionsButton.setEnabled(false);
        } else {
            sectionsButton.setEnabled(true);
        }

        // Removes the old WebView so only the new one stays in the layout.
        contentLayout.removeAllViews();
        contentLayout.addView(webView);
        webView.setWebViewClient(new PageLoadClient(this));
    }

    /**
     * Stops speech before the base class teardown, then releases the engine.
     */
    @Override
    public void onDestroy() {
        stopSpeaking();
        super.onDestroy();
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Skips hiding the keyboard when the view was never bound.
        if (searchEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onStop() {
        stopSpeaking();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cuts off any speech still queued on return and resets the volume buttons to their idle
        // state.
        stopSpeaking();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the TTS data check started in onViewCreated is handled; other request codes are
        // ignored.
        if (requestCode == ttsRequestCode) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                if (tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(getActivity(), this);
                tts.setLanguage(Locale.ENGLISH);
            } else {
                // Missing voice data opens the install screen, and no engine is made here in that
                // case.
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installTTSIntent);
            }
        }
    }

    /**
     * Shows the current sections in a single-choice list dialog with the given title, closing any
     * dialog still open so only one is shown at a time.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showSectionsDialog(String title) {
        if (gridDialog != null && gridDialog.isShowing()) {
            gridDialog.dismiss();
        }
        gridDialog = new Dialog(getActivity());
        gridDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridDialog.setContentView(R.layout.grid_dialog);
        TextView dialogTitle = (TextView) gridDialog.findViewById(R.id.txt_dialog_title);
        dialogTitle.setText(title);
        EditTextWithDeleteButton searchEdit = (EditTextWithDeleteButton) gridDialog.findViewById(R.id.edt_search);

        // The dialog's search field is hidden, but a text watcher is still attached to it below.
        searchEdit.setVisibility(View.GONE);
        ListView grid = (ListView) gridDialog.findViewById(R.id.grd_dialog);
        grid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The adapter is backed by this fragment's sections list itself.
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_normal, sections);

        searchEdit.editText.addTextChangedListener(new FilterTextWatcher(this, adapter));

        grid.setAdapter(adapter);
        grid.requestFocus();
        gridDialog.show();

        grid.setOnItemClickListener(new SectionClickListener(this));
    }

    /**
     * Queues the page text one line at a time, then a closing "Complete" utterance, and shows the
     * volume-off button. textToSpeak must already be set by getText, or split throws
     * NullPointerException; tts must also exist.
     */
    public void speakContent() {
        tts.setPitch(1);
        tts.setSpeechRate(1);

        String[] sentences = textToSpeak.split("\n");
        for (String sentence : sentences) {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
            // QUEUE_ADD plays each line after whatever is already queued, in order. Every
            // utterance uses the id "done", so the loggers cannot tell them apart.
            tts.speak(sentence, TextToSpeech.QUEUE_ADD, params);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        tts.speak("Complete", TextToSpeech.QUEUE_ADD, params);

        volumeOffButton.setVisibility(View.VISIBLE);
        volumeOnButton.setVisibility(View.GONE);
    }

    /**
     * tts.stop drops everything queued. The buttons are changed without a null check, so
     * onViewCreated must have run.
     */
    public void stopSpeaking() {
        if (tts != null) {
            tts.stop();
        }
        volumeOnButton.setVisibility(View.VISIBLE);
        volumeOffButton.setVisibility(View.GONE);
    }

    /**
     * Called from page script after the volume-on click asks for the text; stores it and posts
     * message 0 to resultHandler.
     */
    @JavascriptInterface
    public void getText(String result) {
        textToSpeak = result;
        resultHandler.sendEmptyMessage(0);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void onInit(int status) {
        // Runs only for engines made with this fragment as listener, after a passed data check or
        // when no check activity exists.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.ENGLISH);

            // If English is missing or unsupported, a toast is shown; the listeners are registered
            // anyway.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getActivity(), "Could not support language.", Toast.LENGTH_SHORT).show();
            }

            // Registers both the older completion callback and the progress callback; each only
            // logs.
            TtsUtteranceLogger utteranceLogger = new TtsUtteranceLogger(this);
            tts.setOnUtteranceCompletedListener(utteranceLogger);

            TtsProgressLogger progressLogger = new TtsProgressLogger(this);
            tts.setOnUtteranceProgressListener(progressLogger);

        } else {
            Toast.makeText(getActivity(), "Could not initialize TextToSpeech.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from page script with uiWebview_SearchResultCount after highlightWords; stores the
     * count and posts message 0 to matchCountHandler.
     */
    @JavascriptInterface
    public void setResult(int count) {
        matchCount = count;
        Log.v("mylog", "JavaScriptHandler.setResult is called : " + count);
        matchCountHandler.sendEmptyMessage(0);
    }

    /**
     * Splits the query on single spaces and highlights each non-empty word through the page
     * script; "cold  feet" gives "cold", "" and "feet", so there are two highlight calls. It then
     * asks the page for its count through MyHandler.setResult, so matchCount changes only when
     * that callback arrives.
     */
    void highlightWords(String queryText) {
        String query = "";
        query = queryText;
        String[] words = query.split(" ");
        Log.i("Words", "" + words);

        // Makes sure the panel is visible when the search starts from the keyboard without the
        // find button.
        searchPanel.setVisibility(View.VISIBLE);

        for (String word : words) {
            if (!TextUtils.isEmpty(word))
                // escape backslashes and quotes so the word stays inside the JS string literal
                webView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString(" + "'"
                        + word.trim().replace("\\", "\\\\").replace("'", "\\'") + "'" + ")");
        }
        webView.loadUrl("javascript:MyHandler.setResult(uiWebview_SearchResultCount);");

        // Resets to match 1, passing span 0 as the previous span to recolor, and scrolls the first
        // highlight into view.
        currentMatch = 1;
        webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + currentMatch + ","+"'uiWebviewHighlight_'+" + (currentMatch - 1) + ")");
        webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + currentMatch + ").scrollIntoView()");
    }
}

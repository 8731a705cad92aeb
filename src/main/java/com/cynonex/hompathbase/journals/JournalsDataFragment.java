/*
 * Shows one chapter as HTML in a WebView, with in-page search highlighting and text-to-speech.
 * newInstance stores the ids, chapter name and query as arguments; onViewCreated binds views and
 * calls reload, which fetches HTML through RemedyPageBuilder and builds a fresh WebView in
 * loadHtml. When the page finishes loading, a stored query is highlighted by JavaScript functions
 * in the page. The page reports back through getText and setResult on the MyHandler bridge. Those
 * bridge methods only store a value and post an empty message to a Handler, which then updates the
 * views.
 */
package com.cynonex.hompathbase.journals;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import app.element.LibraryInfoEntity;
import app.license.HompathDataStore;
import app.license.RemedyPageBuilder;
import app.session.AppUtils;
import app.session.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class JournalsDataFragment extends android.support.v4.app.Fragment implements TextToSpeech.OnInitListener {

    private ImageView volumeOnButton;
    private ImageView volumeOffButton;
    private TextToSpeech tts;
    private Button sectionsButton;
    /**
     * 1-based number of the highlight treated as current; highlightWords resets it to 1 for each
     * new search.
     */
    int currentMatch = 1;
    /**
     * Sections dialog; showGridDialog dismisses a showing one before replacing it.
     */
    Dialog gridDialog;
    /**
     * Anchor names from the last fetchContent; they fill the dialog list and decide whether the
     * sections button is enabled.
     */
    ArrayList<String> authorNames;
    private HompathDataStore databaseHelper;

    /**
     * JavaScript bridge calls arrive on a WebView thread, so they hand their work to these
     * handlers instead of touching views.
     */
    private Handler textHandler = new UpdateHandler(this);
    private Handler countHandler = new MatchCountHandler(this);
    private LinearLayout contentContainer;
    /**
     * Tags the CHECK_TTS_DATA request so its result can be recognised in onActivityResult(int, int, Intent).
     */
    private int requestCode = 1;
    private String htmlContent = "";
    private int selectedIndex = 0;
    private LibraryInfoEntity libraryInfo;
    private TextView bookNameView;
    /**
     * Page text passed in by getText; speakText splits it on newlines.
     */
    private String speechText;
    private ImageView findButton;
    private ImageView closeButton;
    private ImageView nextButton;
    private ImageView previousButton;
    private RemedyPageBuilder dataService;
    TextView matchCountView;
    EditText searchEdit;
    LinearLayout searchPanel;
    /**
     * Total highlights reported by setResult from the page's uiWebview_SearchResultCount.
     */
    int matchCount;
    /**
     * Read from param5. It may hold '|' separators, which become spaces before display or
     * highlighting. It must not be null, because isEmpty is called on it.
     */
    private String searchQuery;
    WebView webView;

    /**
     * Arguments param1 to param5 hold book id, volume id, chapter id, chapter name and search
     * query. fetchContent reads the ids, and onViewCreated reads the name as the title and the
     * query.
     */
    public static JournalsDataFragment newInstance(String bookId, String volumeId, String chapterId, String chapterName, String searchQuery) {
        JournalsDataFragment fragment = new JournalsDataFragment();
        Bundle args = new Bundle();
        args.putString("param1", bookId);
        args.putString("param2", volumeId);
        args.putString("param3", chapterId);
        args.putString("param4", chapterName);
        args.putString("param4", chapterName);
        args.putString("param5", searchQuery);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls the page's highlight function once per non-empty space-separated word, so matches of
     * all words add up. Example: 'fever chill' gives two highlight calls. It then asks the page
     * for the total, which comes back through setResult. Finally it marks span 1 as current,
     * passing 0 as the previous one, and scrolls it into view.
     */
    void highlightWords(String searchQuery) {
        String[] strWords = searchQuery.split(" ");
        Log.i("Words", strWords + "");
        searchPanel.setVisibility(View.VISIBLE);
        for (String strWord : strWords) {
            if (!TextUtils.isEmpty(strWord)) {
                // Escape the word so it stays inside the JavaScript string literal
                String escapedWord = strWord.trim().replace("\\", "\\\\").replace("'", "\\'");
                this.webView.loadUrl("javascript:uiWebview_HighlightAllOccurencesOfString('" + escapedWord + "')");
            }
        }
        this.webView.loadUrl("javascript:MyHandler.setResult(uiWebview_SearchResultCount);");
        currentMatch = 1;
        this.webView.loadUrl("javascript:changeColorOfCurrentHighlighetedSpan('uiWebviewHighlight_'+" + currentMatch + ",'uiWebviewHighlight_'+" + (currentMatch - 1) + ")");
        this.webView.loadUrl("javascript:document.getElementById('uiWebviewHighlight_'+" + currentMatch + ").scrollIntoView()");
    }

    /**
     * Builds a new WebView on every load and drops the old one. The fragment is exposed to page
     * scripts as MyHandler, which is how getText and setResult are reached.
     */
    private void loadHtml(String htmlContent) {
        matchCountView.setText("");
        contentContainer.removeAllViews();
        webView = new WebView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "MyHandler");
        webView.setLongClickable(false);

        webView.setOnLongClickListener(new NoOpLongClickListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The view == webView check ignores callbacks from a WebView that a later load has
                // replaced. Highlighting waits for page load because the page's JS functions and
                // text exist only then.
                if (view == webView && !searchQuery.isEmpty()) {
                    highlightWords(searchQuery.replaceAll("\\|"," "));
                }
            }
        });
        Log.i("Html", htmlContent + "");
        // The asset base URL lets relative references in the HTML resolve to files bundled in the
        // app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "UTF-8", null);

        contentContainer.addView(webView);
        // Prefills the in-chapter search box with the query in its space-separated form.
        if (!this.searchQuery.isEmpty()) {
            searchEdit.setText(this.searchQuery.replaceAll("\\|"," "));
        }
    }

    @Override
    public void onDestroy() {
        stopSpeech();
        super.onDestroy();
        // tts is null if the engine was never created, for example while TTS data install was
        // requested.
        if (tts != null)
            tts.shutdown();

    }

    @Override
    public void onStop() {
        stopSpeech();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stopping here also resets the volume buttons to the idle state when the fragment comes
        // back.
        stopSpeech();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_journals_data, container, false);
    }

    /**
     * Handles the CHECK_TTS_DATA reply requested in onViewCreated. Result 1 equals
     * TextToSpeech.Engine.CHECK_VOICE_DATA_PASS and creates the engine. Any other result opens the
     * install-data screen and leaves tts null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == this.requestCode) {
            if (resultCode == 1) {
                tts = new TextToSpeech(getActivity(), this);
                tts.setLanguage(Locale.ENGLISH);
            } else {
                Intent installIntent = new Intent();

                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Any existing engine is shut down first, so a recreated view doesn't leave a second one
     * running. If no activity handles CHECK_TTS_DATA, the engine is created directly. Otherwise
     * the check runs and onActivityResult finishes the setup.
     */
    @Override

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent checkIntent;
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        if (AppUtils.resolveActivityForAction(getActivity(), "android.speech.tts.engine.CHECK_TTS_DATA") == null) {
            tts = new TextToSpeech(getActivity(), this);
            tts.setLanguage(Locale.ENGLISH);
        } else {
            checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, requestCode);
        }
        bookNameView = (TextView) view.findViewById(R.id.txt_book_name);
        sectionsButton = (Button) view.findViewById(R.id.btn_sections);
        volumeOnButton = (ImageView) view.findViewById(R.id.imgv_volume_on);
        volumeOffButton = (ImageView) view.findViewById(R.id.imgv_volume_off);
        findButton = (ImageView) view.findViewById(R.id.imgv_find);
        closeButton = (ImageView) view.findViewById(R.id.imgv_close);
        nextButton = (ImageView) view.findViewById(R.id.imgv_next_insearch);
        previousButton = (ImageView) view.findViewById(R.id.imgv_previous_insearch);
        matchCountView = (TextView) view.findViewById(R.id.txt_total_matches);
        searchEdit = (EditText) view.findViewById(R.id.edt_search_in_chapter);
        contentContainer = (LinearLayout) view.findViewById(R.id.lnl_container_rem);
        searchPanel = (LinearLayout) view.findViewById(R.id.lnl_search_panel);
        databaseHelper = new HompathDataStore(getActivity());

        if (getArguments() != null) {
            Bundle map = getArguments();
            bookNameView.setText(map.getString("param4"));
            this.searchQuery=getArguments().getString("param5");
            // Views and searchQuery must be set before this call, because reload and loadHtml use
            // searchPanel, sectionsButton, matchCountView and the query.
            reload(selectedIndex);
        }
        sectionsButton.setOnClickListener(new SectionsClickListener(this));
        volumeOnButton.setOnClickListener(new GetTextClickListener(this));

        volumeOffButton.setOnClickListener(new ToggleSearchClickListener(this));

        findButton.setOnClickListener(new ShowSearchClickListener(this));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        previousButton.setOnClickListener(new PreviousMatchClickListener(this));

        nextButton.setOnClickListener(new NextMatchClickListener(this));

        closeButton.setOnClickListener(new ClearSearchClickListener(this));

    }

    /**
     * Parses the libraryInfoEntity argument as JSON; newInstance doesn't write that key.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            libraryInfo = JsonUtils.fromJson(arguments.getString("libraryInfoEntity"), LibraryInfoEntity.class);
        }
    }

    /**
     * Hides the keyboard, replaces any showing dialog and lists authorNames in single-choice mode.
     * The dialog's search box is hidden, but its watcher still filters the adapter. Row taps go to
     * TocItemClickListener.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showGridDialog(String title) {
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    0);
        }
        if (gridDialog != null && gridDialog.isShowing())
            gridDialog.dismiss();
        gridDialog = new Dialog(getActivity());
        gridDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridDialog.setContentView(R.layout.grid_dialog);
        TextView dialogTitle = (TextView) gridDialog.findViewById(R.id.txt_dialog_title);
        dialogTitle.setText(title);

        EditTextWithDeleteButton searchView =
                (EditTextWithDeleteButton) gridDialog.findViewById(R.id.edt_search);

        searchView.setVisibility(View.GONE);
        ListView listView = (ListView) gridDialog.findViewById(R.id.grd_dialog);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        final ArrayAdapter<String> lv = new ArrayAdapter<String>(getActivity(), R.layout.lv_layout, authorNames);

        searchView.editText.addTextChangedListener(new GridSearchTextWatcher(this,lv));

        listView.setAdapter(lv);
        listView.requestFocus();
        gridDialog.show();

        listView.setOnItemClickListener(new TocItemClickListener(this));
    }



    /**
     * Any exception while loading disables the sections button and shows a toast instead of
     * crashing the fragment.
     */
    public void reload(int position) {
        searchPanel.setVisibility(View.GONE);
        stopSpeech();
        selectedIndex = position;
        try {
            fetchContent();

        } catch (Exception e) {
            Log.e("JournalsDataFragment", "Could not load content", e);
            sectionsButton.setEnabled(false);
            Toast.makeText(getActivity(), "Could not load content.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the request from the id arguments and loads HTML through RemedyPageBuilder with the
     * numeric code 240000. The same builder then supplies the anchors for the sections list.
     */
    public void fetchContent() {
        LibraryInfoEntity args = new LibraryInfoEntity();
        args.bookId = getArguments().getString("param1");
        args.chapterId = getArguments().getString("param3");
        args.volumeId = getArguments().getString("param2");
        dataService = new RemedyPageBuilder(getActivity());

        htmlContent = dataService.loadContent(240000, new String[]{args.bookId, args.volumeId, args.chapterId});
        loadHtml(htmlContent);

        // These replacements run after loadHtml, so they change only the stored copy, not the page
        // shown.
        htmlContent = htmlContent.replaceAll("#", "");
        htmlContent = htmlContent.replaceAll("$", "");

        // The sections button is enabled only when the chapter has at least one anchor.
        authorNames = dataService.getAnchors();
        if (authorNames.isEmpty()) {
            sectionsButton.setEnabled(false);

        } else {
            sectionsButton.setEnabled(true);

        }
    }


    /**
     * Requires an initialized tts and speechText from getText. Each newline-separated row is
     * queued with QUEUE_ADD, then a final 'Complete', and every utterance carries the id 'done'.
     * Example: 'a\nb' queues 'a', 'b', 'Complete'. The volume buttons then switch to the speaking
     * state.
     */
    public void speakText() {
        tts.setPitch(1);
        tts.setSpeechRate(1);

        String rowDelimeter = "\n";
        String[] rows = speechText.split(rowDelimeter);

        for (String row : rows) {
            HashMap<String, String> myHashAlarm = new HashMap();
            myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
            tts.speak(row, TextToSpeech.QUEUE_ADD, myHashAlarm);
        }
        HashMap<String, String> myHashAlarm = new HashMap();
        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        tts.speak("Complete", TextToSpeech.QUEUE_ADD, myHashAlarm);

        volumeOffButton.setVisibility(View.VISIBLE);
        volumeOnButton.setVisibility(View.GONE);
    }

    @JavascriptInterface
    public void getText(String speechText) {
        this.speechText = speechText;
        textHandler.sendEmptyMessage(0);
    }

    public void stopSpeech() {
        // tts can be null before setup or after a data-install request; the buttons reset either
        // way.
        if (tts != null)
            tts.stop();
        volumeOnButton.setVisibility(View.VISIBLE);
        volumeOffButton.setVisibility(View.GONE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.ENGLISH);
            tts.setOnUtteranceCompletedListener(new TtsCompletionListener(this));
            tts.setOnUtteranceProgressListener(new TtsProgressListener(this));
        } else {
            Toast.makeText(getActivity(), "Could not initialize TextToSpeech.", Toast.LENGTH_SHORT).show();
        }

    }

    @JavascriptInterface
    public void setResult(int totalMatchCount) {

        this.matchCount = totalMatchCount;
        Log.v("mylog", "JavaScriptHandler.setResult is called : " + totalMatchCount);
        countHandler.sendEmptyMessage(0);
    }

}

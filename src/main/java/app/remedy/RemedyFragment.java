/*
 * Shows one chapter of a book at a time as HTML in a freshly built WebView, with next/previous
 * buttons, chapter and section dialogs, in-page search and read-aloud. onCreateView fetches
 * chapter rows from HompathDataStore using the library and book ids in the arguments. showChapter
 * passes the chosen row's "text" to loadSection, which gets the HTML and section anchors from
 * RemedyPageBuilder. Page scripts call back through the "MyHandler" bridge, and each call stores a
 * value and posts to a Handler. The speech engine is built in onViewCreated or after a voice-data
 * check, stopped on resume, stop and chapter change, and shut down on destroy.
 */
package app.remedy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.HtmlListAdapter;
import app.adapter.HtmlMapAdapter;
import app.remedy.binding.SearchTextWatcher;
import app.element.LibraryInfoEntity;
import app.license.HompathDataStore;
import app.license.RemedyPageBuilder;
import app.session.AppUtils;
import app.session.JsonUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shows the chapters of a book as HTML, with chapter and section navigation,
 * search inside the chapter and text-to-speech.
 */
public class RemedyFragment extends android.support.v4.app.Fragment implements TextToSpeech.OnInitListener {
    /**
     * Replaced by a new instance on every loadHtml; the previous one is destroyed first.
     */
    WebView webView;
    private TextView bookNameView;
    private Button chaptersButton, sectionsButton;
    private ImageButton nextButton, previousButton;
    private ImageView findButton, volumeOnView, volumeOffView, closeView, nextSearchView, previousSearchView;
    private LibraryInfoEntity libraryInfo;
    /**
     * Holds whichever chapter or section dialog was shown last, so opening another one can dismiss
     * it first.
     */
    Dialog dialog;
    /**
     * currentIndex is the position in chapterList of the chapter on screen; resultValue is the
     * last number the page passed to setResult.
     */
    int currentIndex = 0, initialIndex = 1, resultValue;
    TextView matchCountView;
    EditText searchInput;
    private LinearLayout remedyContainer;
    private RemedyPageBuilder dataManager;
    private TextToSpeech speech;
    /**
     * Matches the voice-data check started in onViewCreated to its answer in onActivityResult.
     */
    private int ttsRequestCode = 1;
    /**
     * After loadSection, holds the fetched chapter HTML with every "#" removed; the web view
     * itself gets the unmodified markup.
     */
    private String htmlContent = "";
    private HompathDataStore contentProvider;
    /**
     * Rows from the data store; each map's "text" value is both the key passed to loadSection and
     * the label in the chapter dialog.
     */
    ArrayList<HashMap<String, String>> chapterList;
    /**
     * Anchors collected by RemedyPageBuilder for the current chapter; an empty list disables the
     * sections button.
     */
    ArrayList<String> sectionList;
    LinearLayout searchPanel;
    /**
     * Both handlers are created with the fragment, so the JavaScript bridge methods hand their
     * work to them instead of acting on the bridge thread.
     */
    private Handler textHandler = new RefreshHandler(this), resultHandler = new MatchCountHandler(this);
    /**
     * Set by getText and read by speakText, which speaks it one newline-separated line at a time.
     */
    private String spokenText;

    /**
     * param1 becomes the library id, param2 the book id (see loadSection) and param3 the book name
     * shown in the title.
     */
    public static RemedyFragment newInstance(String param1, String param2, String param3) {
        RemedyFragment fragment = new RemedyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param3", param3);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadHtml(String _htmlData) {
        // The match count belongs to the old page, so it is cleared before the new one loads.
        matchCountView.setText("");
        remedyContainer.removeAllViews();
        if (webView != null) {
            // Destroying the old view before dropping it releases its resources; only the new view
            // is added back to the container.
            webView.destroy();
        }
        webView = new WebView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams);
        // Scripts must be enabled for the page to call getText and setResult through the bridge
        // registered on the next line under the name "MyHandler".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "MyHandler");
        webView.setLongClickable(false);
        webView.setOnLongClickListener(new LongClickConsumer(this));
        Log.i("Html", "" + _htmlData);
        // The asset base URL lets relative links in the HTML, such as scripts and styles, resolve
        // to files in the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", _htmlData, "text/html", "UTF-8", null);
        remedyContainer.addView(webView);
    }

    @Override
    public void onDestroy() {
        // Speech is stopped before shutdown, and the engine is set to null so later stopSpeech
        // calls skip it.
        stopSpeech();
        if (speech != null) {
            speech.shutdown();
            speech = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        stopSpeech();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the volume icons so the speak icon shows, and silences anything still queued.
        stopSpeech();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.remedy_data_fragment, container, false);

        bookNameView = (TextView) view.findViewById(R.id.txt_book_name);
        chaptersButton = (Button) view.findViewById(R.id.btn_chapters);
        sectionsButton = (Button) view.findViewById(R.id.btn_sections);
        nextButton = (ImageButton) view.findViewById(R.id.imgv_next);
        previousButton = (ImageButton) view.findViewById(R.id.imgv_previous);
        volumeOnView = (ImageView) view.findViewById(R.id.imgv_volume_on);
        volumeOffView = (ImageView) view.findViewById(R.id.imgv_volume_off);
        findButton = (ImageView) view.findViewById(R.id.imgv_find);
        closeView = (ImageView) view.findViewById(R.id.imgv_close);
        nextSearchView = (ImageView) view.findViewById(R.id.imgv_next_insearch);
        previousSearchView = (ImageView) view.findViewById(R.id.imgv_previous_insearch);
        matchCountView = (TextView) view.findViewById(R.id.txt_total_matches);
        searchInput = (EditText) view.findViewById(R.id.edt_search_in_chapter);
        remedyContainer = (LinearLayout) view.findViewById(R.id.lnl_container_rem);
        searchPanel = (LinearLayout) view.findViewById(R.id.lnl_search_panel);

        contentProvider = new HompathDataStore(getActivity());
        // Without arguments no chapters are fetched, chapterList stays null and no page is shown.
        if (getArguments() != null) {
            getArguments();
            bookNameView.setText(getArguments().getString("param3"));
            // The ids in the query array are passed as library id, then book id, with the query
            // code 130007.
            chapterList = contentProvider.fetchRecords(130007, new String[]{getArguments().getString("param1"), getArguments().getString("param2")});
            // currentIndex starts at 0, so the first chapter is shown.
            showChapter(currentIndex);
        }
        // Each listener is given this fragment so it can reach the package-visible fields and
        // methods.
        chaptersButton.setOnClickListener(new ChaptersClickListener(this));
        sectionsButton.setOnClickListener(new SectionsClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));
        previousButton.setOnClickListener(new PrevPageClickListener(this));
        volumeOnView.setOnClickListener(new GetTextClickListener(this));
        volumeOffView.setOnClickListener(new ReloadClickListener(this));
        findButton.setOnClickListener(new ShowButtonClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        previousSearchView.setOnClickListener(new PrevMatchListener(this));
        nextSearchView.setOnClickListener(new NextMatchListener(this));
        closeView.setOnClickListener(new ClearHighlightListener(this));

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the voice-data check result is handled here; any other request code is ignored.
        if (requestCode == ttsRequestCode) {
            // Voice data is present, so the engine is built now; English is requested on the line
            // after this branch.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                speech = new TextToSpeech(getActivity(), this);
            } else {
                Intent installIntent = new Intent();
                // If no activity answers the install action, the engine is created anyway. Otherwise
                // the voice data install is started and this method returns before setLanguage.
                if (AppUtils.resolveActivityForAction(getActivity(), TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA) == null) {
                    speech = new TextToSpeech(getActivity(), this);
                } else {
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(installIntent);
                    return;
                }
            }
            // onInit sets English again once the engine reports it is ready.
            speech.setLanguage(Locale.ENGLISH);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be created again while the fragment lives, so an engine left from the
        // earlier view is shut down first.
        if (speech != null) {
            speech.shutdown();
            speech = null;
        }
        // When no activity answers the check action, the check is skipped and the engine is built
        // directly; otherwise the answer comes back to onActivityResult with ttsRequestCode.
        if (AppUtils.resolveActivityForAction(getActivity(), TextToSpeech.Engine.ACTION_CHECK_TTS_DATA) == null) {
            speech = new TextToSpeech(getActivity(), this);
            speech.setLanguage(Locale.ENGLISH);
        } else {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkIntent, ttsRequestCode);
        }
    }

    /**
     * Opens a dialog listing the chapters, with a search field to filter them.
     *
     * @param grdTitle     - String
     * @param strArrValues - String[]
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showChapterDialog(String grdTitle, String[] strArrValues) {
        // Only one dialog is kept open at a time.
        if (null != dialog && dialog.isShowing()) dialog.dismiss();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);

        TextView lblTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        lblTitle.setText(grdTitle);
        EditTextWithDeleteButton edtSearch = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        edtSearch.setVisibility(View.VISIBLE);
        ListView grdDialog = (ListView) dialog.findViewById(R.id.grd_dialog);
        grdDialog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Binds each map's "text" value to text1, using the same maps as chapterList, so a row's
        // position refers to that chapter record.
        HtmlMapAdapter simpleAdapter = new HtmlMapAdapter(getActivity(),
                chapterList, R.layout.lv_layout, new String[]{"text"},
                new int[]{android.R.id.text1}, null
        );

        // Typing in the dialog's search field filters the chapter rows through this watcher.
        SearchTextWatcher watcher = new SearchTextWatcher(simpleAdapter);
        edtSearch.editText.addTextChangedListener(watcher);
        grdDialog.setAdapter(simpleAdapter);
        grdDialog.requestFocus();
        dialog.show();
        // The row click handler is attached after the dialog is shown; SearchResultClickListener
        // receives the selection.
        grdDialog.setOnItemClickListener(new SearchResultClickListener(this));
    }

    /**
     * Reads the library info passed in the arguments.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            // Parses the JSON stored under "libraryInfoEntity" into libraryInfo; nothing is read
            // when there are no arguments.
            this.libraryInfo = (LibraryInfoEntity) JsonUtils.fromJson(bundle.getString("libraryInfoEntity"), LibraryInfoEntity.class);
        }
    }

    /**
     * Loads the HTML of the given chapter into the web view and collects its sections.
     *
     * @param _section - String
     */
    public void loadSection(String _section) {

        // The section name and the ids from the arguments form the query [libraryId, bookId,
        // chapter], which is sent with code 230000.
        LibraryInfoEntity newLibraryInfo = new LibraryInfoEntity();
        newLibraryInfo.chapter =_section;
        newLibraryInfo.bookId = getArguments().getString("param2");
        newLibraryInfo.libraryId = getArguments().getString("param1");
        dataManager = new RemedyPageBuilder(getActivity());
        htmlContent = dataManager.loadContent(230000, new String[]{newLibraryInfo.libraryId, newLibraryInfo.bookId, newLibraryInfo.chapter});
      // The page is loaded before the "#" removal below, so only the stored htmlContent copy is
      // changed.
      loadHtml(htmlContent);
        // replaceAll takes a regular expression; "#" has no special meaning there, so every "#" is
        // removed.
        htmlContent = htmlContent.replaceAll("#", "");
        htmlContent = htmlContent.replaceAll("$", "");
        // Anchors are read from the same RemedyPageBuilder instance that just loaded this
        // chapter's content.
        sectionList = dataManager.getAnchors();
        if (sectionList.isEmpty()) {
            sectionsButton.setEnabled(false);
        } else {
            sectionsButton.setEnabled(true);
        }
    }

    /**
     * Opens a dialog listing the sections of the current chapter.
     *
     * @param title - String
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showSectionDialog(String title) {
        if (null != dialog && dialog.isShowing()) dialog.dismiss();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);
        TextView lblTitle = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        lblTitle.setText(title);
        EditTextWithDeleteButton edtSearch = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        // Sections are not filtered: the search field is hidden, though a LayoutReadyListener is
        // still attached to it.
        edtSearch.setVisibility(View.GONE);
        ListView grdDialog = (ListView) dialog.findViewById(R.id.grd_dialog);
        grdDialog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Rows come straight from sectionList, so a clicked position indexes the current chapter's
        // anchors.
        HtmlListAdapter mArrayCommonAdapter = new HtmlListAdapter(getActivity(), sectionList);
        edtSearch.editText.addTextChangedListener(new LayoutReadyListener(this,mArrayCommonAdapter));
        grdDialog.setAdapter(mArrayCommonAdapter);
        grdDialog.requestFocus();
        dialog.show();
        grdDialog.setOnItemClickListener(new SectionItemClickListener(this));
    }

    /**
     * Shows the chapter at the given index and updates the next/previous buttons.
     *
     * @param currentIdx - int
     */
    public void showChapter(int currentIdx) {
        // Before switching chapters, the search panel is hidden and any reading is stopped.
        searchPanel.setVisibility(View.GONE);
        stopSpeech();
        currentIndex =currentIdx;
        // Button states, for example with 5 chapters: index 0 enables next and disables previous,
        // index 4 disables next, index 2 enables both; a single chapter disables both.
        if (chapterList.size() == 1) {
            nextButton.setEnabled(false);
            previousButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
            previousButton.setEnabled(true);
        }
        // With an empty list, size minus 1 is -1, so at index 0 only previous is disabled and no
        // page is loaded.
        if (currentIdx == chapterList.size() - 1) {
            nextButton.setEnabled(false);
        }
        if (currentIdx == 0) {
            previousButton.setEnabled(false);
        }
        // Any exception from loading, such as an index outside chapterList, is caught and ignored.
        try {
            if (chapterList.size() > 0) {
                loadSection(chapterList.get(currentIdx).get("text"));
            }
        } catch (Exception err) {
        }
    }

    // use this method to speak words
    public void speakText() {
        // Pitch and rate 1 are the normal values; each line is queued with QUEUE_ADD, so lines
        // play in order after anything already queued, all using the utterance id "done".
        speech.setPitch(1);
        speech.setSpeechRate(1);
        String[] lines = spokenText.split("\n");
        for (String text : lines) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
            speech.speak(text, TextToSpeech.QUEUE_ADD, params);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        // A final "Complete" utterance is queued after the last line.
        speech.speak("Complete", TextToSpeech.QUEUE_ADD, params);
        // The icons swap so the stop control shows while speech is queued.
        volumeOffView.setVisibility(View.VISIBLE);
        volumeOnView.setVisibility(View.GONE);
    }

    // use this method to stop speaking
    public void stopSpeech() {
        // The engine may not exist yet (before it is built in onViewCreated or onActivityResult)
        // or may already be shut down; the icons are reset either way.
        if (speech != null) {
            speech.stop();
        }
        volumeOnView.setVisibility(View.VISIBLE);
        volumeOffView.setVisibility(View.GONE);
    }


    /**
     * This is java script interface implementation. this interface used to communicate between java and javascript.
     * This method is called by java script code from html content
     *
     * @param text
     */
    @JavascriptInterface
    public void getText(String text) {
        // Bridge calls arrive on a WebView background thread, so the text is stored first and the
        // UI work is left to textHandler.
        spokenText = text;
        textHandler.sendEmptyMessage(0);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void onInit(int status) {
        // On success English is requested; if its data is missing or unsupported, a toast is shown
        // but the listeners are still registered.
        if (status == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getActivity(), "Could not support language.",
                        Toast.LENGTH_SHORT).show();
            }
            // Both a completion listener and a progress listener are registered on the engine.
            speech.setOnUtteranceCompletedListener(new UtteranceLogListener(this));
            speech.setOnUtteranceProgressListener(new ProgressLogListener(this));
        } else {
            Toast.makeText(getActivity(), "Could not initialize TextToSpeech.",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This is java script interface implementation. this interface used to communicate between java and javascript.
     * This method is called by java script code from html content
     *
     * @param result
     */
    @JavascriptInterface
    public void setResult(int result) {
        // The value is stored before the message is sent, so resultHandler reads the new count.
        resultValue = result;
        Log.v("mylog", "JavaScriptHandler.setResult is called : " + result);
        resultHandler.sendEmptyMessage(0);
    }
}

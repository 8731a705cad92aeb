/*
 * Fragment that shows one remedy's sections as HTML in a WebView, with in-page search and
 * text-to-speech. onCreate parses the remedy from JSON arguments, and onCreateView finds the views
 * and calls bindRemedy. bindRemedy loads section data through RemedyTableBuilder, fills the filter
 * spinner, wires the listener classes and shows the section chosen by sectionType. Page JavaScript
 * calls back through the MyHandler interface, whose methods store a value and post to a Handler
 * rather than touching views, because JavascriptInterface methods run on a WebView background
 * thread. Fields with package access form state shared with, and changed by, the companion
 * listener classes.
 */
package com.cynonex.hompathbase.remedy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.element.RemedyEntity;
import app.license.RemedyTableBuilder;
import app.license.ResultHolder;
import app.session.AppUtils;
import app.session.JsonUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.remedy.decoration.FilterAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class RemedyFragment2 extends android.support.v4.app.Fragment implements View.OnClickListener, TextToSpeech.OnInitListener {
    private TextView resultsLabel;
    private TextView sectionsButton;
    private FilterAdapter sectionAdapter;
    private Spinner filterSpinner;
    private ImageView previousButton;
    private ImageView nextButton;
    ImageView volumeOffButton;
    ImageView volumeOnButton;
    private ImageView findButton;
    private ImageView closeButton;
    /**
     * Last text the page delivered through getText, stored before textHandler is signalled.
     */
    String pageText;
    /**
     * Picks the section bindRemedy shows first: 120001 tertiary, 120002 secondary, 120003 primary;
     * any other value shows none. onCreate sets 120001 whenever arguments exist.
     */
    int sectionType;
    LinearLayout compareContainer;
    WebView webView;
    /**
     * Result of loadRemedy; assigned only when the remedy has at least one id.
     */
    ResultHolder sectionData;
    /**
     * Option list for the section now shown; replaced by each showResults call, may be null, and
     * listed by showGridDialog.
     */
    ArrayList<String> dialogItems;
    private Handler textHandler = new SpeechHandler(this);
    private Handler matchHandler = new MatchCountHandler2(this);
    RemedyTableBuilder dataLoader;
    TextView matchCountText;
    EditText searchInput;
    LinearLayout searchPanel;
    Dialog gridDialog;
    TextToSpeech tts;
    /**
     * Hit count reported by the page; 0 makes the next and previous listeners return at once.
     */
    int matchTotal;
    RemedyEntity remedyData;
    /**
     * 1-based index of the highlighted hit; span ids are uiWebviewHighlight_ followed by this
     * value.
     */
    int currentMatch = 1;

    /**
     * -1 means no stored position; onCreateView restores any value of 0 or more without animation.
     */
    int savedSpinnerPosition = -1;

    /**
     * Request code that ties the TTS data check started in onViewCreated to onActivityResult.
     */
    private int ttsCheckRequestCode = 1;

    /**
     * Hides the keyboard, then shows a fresh untitled dialog listing dialogItems and sends row
     * taps to SectionClickListener. Its search box is hidden but still wired to filter the
     * adapter.
     */
    @TargetApi(11)
    public void showGridDialog(String dialogCategory) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        // The field is overwritten below, so any dialog still showing is dismissed first to keep
        // only one on screen.
        if (this.gridDialog != null && this.gridDialog.isShowing()) {
            this.gridDialog.dismiss();
        }
        this.gridDialog = new Dialog(getActivity());
        this.gridDialog.requestWindowFeature(1);
        this.gridDialog.setContentView(R.layout.grid_dialog);
        ((TextView) this.gridDialog.findViewById(R.id.txt_dialog_title)).setText(dialogCategory);
        EditTextWithDeleteButton searchText = (EditTextWithDeleteButton) this.gridDialog.findViewById(R.id.edt_search);
        searchText.setVisibility(View.GONE);
        ListView gridView = (ListView) this.gridDialog.findViewById(R.id.grd_dialog);
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> gridAdapter = new ArrayAdapter<String>(getActivity(), R.layout.lv_layout, this.dialogItems);
        searchText.editText.addTextChangedListener(new app.remedy.binding.SearchTextWatcher(gridAdapter));
        gridView.setAdapter(gridAdapter);
        gridView.requestFocus();
        this.gridDialog.show();
        gridView.setOnItemClickListener(new SectionClickListener(this));
    }

    /**
     * Clears the label, the input and the page highlights, sets matchTotal to 0 and hides the
     * panel. currentMatch is left unchanged until a new search sets it to 1.
     */
    public void resetSearch() {
        this.matchCountText.setText("");
        this.searchInput.setText("");
        if (this.webView != null) {
            this.webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
        }
        this.matchTotal = 0;
        this.searchPanel.setVisibility(View.GONE);
    }

    /**
     * Called by page JavaScript as MyHandler.getText; message 0 tells textHandler that pageText is
     * ready.
     */
    @JavascriptInterface
    public void getText(String text) {
        this.pageText = text;
        this.textHandler.sendEmptyMessage(0);
    }

    /**
     * Each section button shows its text with its own option list: keynote uses primaryText and
     * primaryList, relation uses secondaryText and tertiaryList, properties uses tertiaryText and
     * quaternaryList. Other ids return without change.
     */
    @Override
    public void onClick(View v) {
        String selected = null;
        ArrayList<String> sectionList = null;
        switch (v.getId()) {
            case R.id.btn_keynote:
                selected = this.sectionData.primaryText;
                sectionList = this.sectionData.primaryList;
                break;
            case R.id.btn_relation:
                selected = this.sectionData.secondaryText;
                sectionList = this.sectionData.tertiaryList;
                break;
            case R.id.btn_properties:
                selected = this.sectionData.tertiaryText;
                sectionList = this.sectionData.quaternaryList;
                break;
            default:
                return;
        }
        showResults(selected, sectionList);
    }

    /**
     * On success the language is set to English and utterance listeners are attached. A missing or
     * unsupported language only shows a toast, and the listeners are still attached. Any other
     * status shows a toast.
     */
    @Override
    @TargetApi(15)
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            int result = this.tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getActivity(), "Could not support language.", Toast.LENGTH_SHORT).show();
            }
            this.tts.setOnUtteranceCompletedListener(new UtteranceLogger(this));
            this.tts.setOnUtteranceProgressListener(new SpeechProgressLogger(this));
        } else {
            Toast.makeText(getActivity(), "Could not initialize TextToSpeech.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the hit count after a search and signals matchHandler, so the count is handled off
     * the bridge thread.
     */
    @JavascriptInterface
    public void setResult(int total) {
        this.matchTotal = total;
        Log.v("mylog", "JavaScriptHandler.setResult is called : " + total);
        this.matchHandler.sendEmptyMessage(0);
    }

    /**
     * Discards the old WebView and builds a new one for data, so each section starts with no
     * highlights and a fresh MyHandler bridge.
     */
    void showResults(String data, ArrayList<String> dialogOptions) {
        // Runs while the old WebView still exists, so its highlights are removed before it is
        // destroyed.
        resetSearch();
        this.dialogItems = dialogOptions;
        this.matchCountText.setText("");
        this.compareContainer.setVisibility(View.VISIBLE);
        this.compareContainer.removeAllViews();
        if (this.webView != null) {
            this.webView.destroy();
        }
        this.compareContainer.refreshDrawableState();
        this.compareContainer.invalidate();
        this.compareContainer.requestLayout();
        this.webView = new WebView(getActivity());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.addJavascriptInterface(this, "MyHandler");
        // -1 is MATCH_PARENT, so the page fills the container in both directions.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-1, -1);
        this.webView.setLayoutParams(textParams);
        // The base URL lets relative references in the HTML resolve to files in the app's assets
        // folder.
        this.webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
        this.webView.setLongClickable(false);
        this.webView.setOnLongClickListener(new RemedyLongClickListener(this));
        this.compareContainer.addView(webView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // tts stays null until a TextToSpeech is created. onPause, onStop and onResume only stop
        // speech, so reading aloud works again after the screen returns.
        if (this.tts != null) {
            this.tts.shutdown();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.tts != null) {
            this.tts.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.tts != null) {
            this.tts.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.tts != null) {
            this.tts.stop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindRemedy is called below, so remedyData must already be set from the arguments in
        // onCreate.
        View rootView = inflater.inflate(R.layout.fragment_remedy_compare2, container, false);
        this.searchPanel = (LinearLayout) rootView.findViewById(R.id.lnl_search_panel_remedy);
        this.searchInput = (EditText) rootView.findViewById(R.id.edt_search_in_remedy);
        this.sectionsButton = (TextView) rootView.findViewById(R.id.btn_sections_remedy_compare);
        this.compareContainer = (LinearLayout) rootView.findViewById(R.id.lnl_comp_data);
        this.previousButton = (ImageView) rootView.findViewById(R.id.imgv_previous_insearch_remedy);
        this.nextButton = (ImageView) rootView.findViewById(R.id.imgv_next_insearch_remedy);
        this.volumeOffButton = (ImageView) rootView.findViewById(R.id.imgv_volume_off_remedy);
        this.volumeOnButton = (ImageView) rootView.findViewById(R.id.imgv_volume_on_remedy);
        this.findButton = (ImageView) rootView.findViewById(R.id.imgv_find_remedy);
        this.closeButton = (ImageView) rootView.findViewById(R.id.imgv_close_remedy);
        this.matchCountText = (TextView) rootView.findViewById(R.id.txt_total_matches_remedy);
        this.filterSpinner = (Spinner) rootView.findViewById(R.id.secondary_filter_spinner_1);
        this.filterSpinner.setOnItemSelectedListener(new FilterSelectionListener(this));
        // Only a stored position is applied; the default -1 leaves the spinner's own initial
        // selection.
        if (this.savedSpinnerPosition >= 0) {
            this.filterSpinner.setSelection(this.savedSpinnerPosition, false);
        }
        bindRemedy(this.remedyData, true);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 is TextToSpeech.Engine.CHECK_VOICE_DATA_PASS. Any other code for this
        // request opens the engine's install-data screen, and no engine is created.
        if (requestCode == this.ttsCheckRequestCode) {
            if (resultCode == 1) {
                this.tts = new TextToSpeech(getActivity(), this);
                this.tts.setLanguage(Locale.ENGLISH);
                return;
            }
            Intent installIntent = new Intent();
            installIntent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            startActivity(installIntent);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shuts down any engine left by an earlier view, so only one TextToSpeech instance is held
        // at a time.
        if (this.tts != null) {
            this.tts.shutdown();
            this.tts = null;
        }
        // With no handler for the data check, the engine is created directly. Otherwise the result
        // arrives in onActivityResult under ttsCheckRequestCode.
        if (AppUtils.resolveActivityForAction(getActivity(), "android.speech.tts.engine.CHECK_TTS_DATA") == null) {
            this.tts = new TextToSpeech(getActivity(), this);
            this.tts.setLanguage(Locale.ENGLISH);
            return;
        }
        Intent checkTTSIntent = new Intent();
        checkTTSIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
        startActivityForResult(checkTTSIntent, this.ttsCheckRequestCode);
    }

    /**
     * Wires the sections button, then loads the remedy and attaches new listeners on every call;
     * animate is passed unchanged to loadRemedy.
     */
    public void bindRemedy(RemedyEntity data, boolean animate) {
        this.sectionsButton.setOnClickListener(new SectionsButtonListener(this));
        this.dataLoader = new RemedyTableBuilder(getActivity());
        // A null or empty id array shows blank HTML with no options. It returns before the spinner
        // and the search and speech buttons get listeners, and sectionData keeps its earlier
        // value.
        if (data.remedyIds == null || data.remedyIds.length < 1) {
            showResults("", null);
            return;
        }
        this.sectionData = this.dataLoader.loadRemedy(data, animate);
        this.sectionAdapter = new FilterAdapter(true, getActivity());
        // Spinner entries are added only for sections with text, so positions shift. For example,
        // with no keynote text, Relations is at position 0.
        if (!TextUtils.isEmpty(this.sectionData.primaryText)) {
            this.sectionAdapter.addItem("", "Keynote", false, 0);
        }
        if (!TextUtils.isEmpty(this.sectionData.secondaryText)) {
            this.sectionAdapter.addItem("", "Relations", false, 0);
        }
        if (!TextUtils.isEmpty(this.sectionData.tertiaryText)) {
            this.sectionAdapter.addItem("", "Properties", true, 0);
        }
        this.filterSpinner.setAdapter(this.sectionAdapter);
        // resultsLabel is only shown when it exists and the primary records are non-empty.
        if (this.resultsLabel != null && this.sectionData.primaryRecords != null && !this.sectionData.primaryRecords.isEmpty()) {
            this.resultsLabel.setVisibility(View.VISIBLE);
        }
        this.volumeOffButton.setOnClickListener(new StopSpeechListener(this));
        this.volumeOnButton.setOnClickListener(new SpeakButtonListener(this));
        this.findButton.setOnClickListener(new ShowSearchListener(this));
        this.closeButton.setOnClickListener(new ClearSearchListener(this));
        this.searchInput.setOnEditorActionListener(new SearchActionListener(this));
        this.previousButton.setOnClickListener(new PreviousMatchListener(this));
        this.nextButton.setOnClickListener(new NextMatchListener(this));
        String sectionText = null;
        ArrayList<String> sectionOptions = null;
        // For example, 120001 from onCreate shows tertiaryText with quaternaryList, the same pair
        // the properties button uses. Unknown values return, and nothing is shown.
        switch (this.sectionType) {
            case 120001:
                sectionText = this.sectionData.tertiaryText;
                sectionOptions = this.sectionData.quaternaryList;
                break;
            case 120002:
                sectionText = this.sectionData.secondaryText;
                sectionOptions = this.sectionData.tertiaryList;
                break;
            case 120003:
                sectionText = this.sectionData.primaryText;
                sectionOptions = this.sectionData.primaryList;
                break;
            default:
                return;
        }
        showResults(sectionText, sectionOptions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The remedy is read from the JSON string under "data". Without arguments, remedyData
        // stays null and sectionType stays 0.
        if (getArguments() != null) {
            this.remedyData = (RemedyEntity) JsonUtils.fromJson(getArguments().getString("data"), RemedyEntity.class);
            this.sectionType = 120001;
        }
    }
}

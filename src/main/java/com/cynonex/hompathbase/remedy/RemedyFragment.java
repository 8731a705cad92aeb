/*
 * Shows one remedy: loadRemedy fetches its data through RemedyTableBuilder, fills the filter
 * spinner with only the sections that have content, and opens a first view. The buttons then
 * switch between HTML pages, each rendered in a fresh WebView, and filterable lists of clinical
 * tips or materia medica. Page JavaScript calls back into getText and setResult through the
 * MyHandler bridge, and those hand off to handlers that drive speech and the match count. Speech
 * stops on pause, resume, stop and every page change, and views bound in onViewCreated must exist
 * before loadRemedy, loadSection or stopSpeech run.
 */
package com.cynonex.hompathbase.remedy;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.RemedyEditor;
import com.cynonex.hompathbase.remedy.decoration.FilterAdapter;

import app.element.RemedyEntity;
import app.license.ErrorCodeTable;
import app.license.HompathDataStore;
import app.license.RemedyTableBuilder;
import app.license.ResultHolder;
import app.remedy.binding.SearchTextWatcher;
import app.session.AppPreferences;
import app.session.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class RemedyFragment extends Fragment implements android.view.View.OnClickListener,
        RemedyEditor.RefreshListener,
        TextToSpeech.OnInitListener
{
    //region Public Fields
    public ActionBarDrawerToggle drawerToggle;
    //endregion

    //region UIControls
    public LinearLayout prescriptionDrawer;
    public DrawerLayout drawerLayout;
    LinearLayout searchPanel;
    EditText searchEdit;


    /**
     * Strings from ErrorCodeTable for the current list; showMateriaMedica uses element 1 as the
     * record key shown in each row.
     */
    String[] labels;

    private LinearLayout contentContainer;
    LinearLayout optionPanel, optionalPanel;
    private TextView pictureButton, propertiesButton, relationButton, keynoteButton,
            materiaMedicaButton, clinicalTipsButton;
    private TextView sectionsButton;
    TextView matchCountText;
    ImageView moreOptionsIcon;
    private ImageView volumeOnIcon,
            volumeOffIcon,
            findIcon,
            closeIcon,
            nextMatchIcon,
            previousMatchIcon;
    private ListView optionList;
    private EditText filterEdit;
    Spinner filterSpinner;
    private SearchTextWatcher filterWatcher;

    //endregion

    //region Private Fields

    private int remedyType;

    //endregion

    //region Builder

    RemedyTableBuilder remedyLoader;
    HompathDataStore remedyDatabase;
    //endregion

    //region Fields
    RemedyEntity remedyQuery;
    /**
     * Result of the last loadRemedy; its text fields are loaded as HTML, and each text has a
     * paired list of section names for the sections popup.
     */
    ResultHolder remedyData;
    WebView webView;
    String remedyName, remedyKind, remedySource;
    private FilterAdapter filterAdapter;
    AppPreferences drawerHelper;
    /**
     * Section names of the page shown now; showPopup lists them.
     */
    ArrayList<String> sectionItems;
    /**
     * Set from isTriad in loadRemedy; when true, the Properties, Relations and Keynote buttons
     * leave the list panel visible.
     */
    boolean keepListOpen;
    //endregion

    //region Speach
    String spokenText;
    /**
     * Null until it is created in onViewCreated or onActivityResult, and null again after
     * onDestroy, which is why stopSpeech checks it.
     */
    private TextToSpeech tts;
    String pendingText = "";
    //endregion

    private int selectedIndex = 0;
    int pageIndex = 1;

    /**
     * -1 means there is no spinner position to restore; onViewCreated applies it only when it is
     * zero or more.
     */
    private int pendingSpinnerPosition = -1;
    /**
     * Links the voice-data check started in onViewCreated to its result in onActivityResult.
     */
    private int ttsRequestCode = 1;
    /**
     * Bound to the looper of the thread that constructs the fragment; getText signals it so that
     * the JavaScript callback never touches views directly.
     */
    private Handler textHandler = new DelayedRefreshHandler(this);
    private Handler resultHandler = new MatchCountHandler(this);
    /**
     * Match count reported by the page through setResult; clearSearch resets it to 0.
     */
    int searchResult;


    /**
     * Stores the three strings as param1 to param3; onCreate reads them back under the same keys.
     */
    public static RemedyFragment newInstance(String value, String value1, String value2) {
        RemedyFragment f = new RemedyFragment();

        Bundle args = new Bundle();
        args.putString("param1", value);
        args.putString("param2", value1);
        args.putString("param3", value2);
        f.setArguments(args);

        return f;
    }

    /**
     * Replaces the displayed page. The search and its highlights are cleared while the old WebView
     * still exists, then the container is emptied, the old WebView destroyed and speech stopped. A
     * new WebView is built for data, and sections becomes the list for the sections popup.
     */
    void loadSection(String data, ArrayList<String> sections) {
        matchCountText.setText("");
        clearSearch();
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.removeAllViews();
        if (webView != null)
            webView.destroy();
        contentContainer.refreshDrawableState();
        contentContainer.invalidate();
        contentContainer.requestLayout();

        stopSpeech();

        sectionItems = sections;
        //register new webView
        webView = new WebView(getActivity());
        // Returning true consumes long presses, so the WebView's own long-press handling never
        // runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });


        // Enable Javascript
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the highlight and text calls made through loadUrl and for the
        // MyHandler callbacks.
        webSettings.setJavaScriptEnabled(true);

// Add this object to have an access to run javascriptget text function
        webView.addJavascriptInterface(this, "MyHandler");
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(relativeParams);
        // With the asset base URL, relative references in the HTML resolve against the app's
        // assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
        webView.setLongClickable(false);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });


        // Only when the activity has the mobile remedy view does the WebView take focus and
        // intercept Back. On key release it closes an open drawer and consumes the event either
        // way, while the key-down event passes on.
        if (getActivity().findViewById(R.id.mobileView_remedy) != null) {
            webView.setFocusableInTouchMode(true);
            webView.requestFocus();
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP &&
                            keyCode == KeyEvent.KEYCODE_BACK) {
                        if (drawerLayout.isDrawerOpen(prescriptionDrawer))
                            drawerLayout.closeDrawers();
                        return true;
                    }
                    return false;
                }
            });
        }
        contentContainer.addView(webView);
    }


    /**
     * Switches from the page to a filterable list of primaryRecords, with each row showing the
     * record's "condition" value.
     */
    final void showClinicalTips() {
        contentContainer.setVisibility(View.GONE);
        ArrayList<HashMap<String, String>> data = remedyData.primaryRecords;
        int listLayout = Build.VERSION.SDK_INT >= 11 ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
        labels = ErrorCodeTable.lookupStrings(120007);
        // The old watcher is detached first, so typing filters only the new adapter and not one
        // left from a previous list.
        if (filterWatcher != null)
            filterEdit.removeTextChangedListener(filterWatcher);
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(),
                data, listLayout,
                new String[]{"condition"},
                new int[]{android.R.id.text1});

        optionalPanel.setVisibility(View.VISIBLE);
        // Portrait-only layouts hide the option panel (INVISIBLE keeps its space); other layouts
        // auto-click row 0 below so its detail shows at once.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            optionPanel.setVisibility(View.INVISIBLE);
        }
        // Single choice, together with the activated row layout on API 11 and later, keeps the
        // chosen row highlighted.
        optionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        optionList.setAdapter(simpleAdapter);
        filterWatcher = new SearchTextWatcher(simpleAdapter);
        filterEdit.addTextChangedListener(filterWatcher);
        optionList.setOnItemClickListener(null);
        optionList.setOnItemClickListener(new KeynoteItemClickListener(this));
        if (!getResources().getBoolean(R.bool.portrait_only)) {
            optionList.performItemClick(optionList, 0, optionList.getItemIdAtPosition(0));
        }
    }


    /**
     * Same flow as showClinicalTips, but over secondaryRecords, with labels[1] as the key shown in
     * each row and a materia medica click listener.
     */
    final void showMateriaMedica() {
        contentContainer.setVisibility(View.GONE);

        ArrayList<HashMap<String, String>> data = remedyData.secondaryRecords;
        int listLayout = Build.VERSION.SDK_INT >= 11 ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
        labels = ErrorCodeTable.lookupStrings(130003);
        if (filterWatcher != null)
            filterEdit.removeTextChangedListener(filterWatcher);
        SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(),
                data, listLayout,
                new String[]{labels[1]},
                new int[]{android.R.id.text1});

        optionalPanel.setVisibility(View.VISIBLE);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            optionPanel.setVisibility(View.INVISIBLE);
        }
        optionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        optionList.setAdapter(simpleAdapter);
        filterWatcher = new SearchTextWatcher(simpleAdapter);
        filterEdit.addTextChangedListener(filterWatcher);
        optionList.setOnItemClickListener(null);
        optionList.setOnItemClickListener(new MateriaMedicaItemClickListener(this));
        if (!getResources().getBoolean(R.bool.portrait_only)) {
            optionList.performItemClick(optionList, 0, optionList.getItemIdAtPosition(0));
        }
    }

    /**
     * Speech is stopped and the engine is shut down and nulled, so any later stopSpeech call skips
     * it.
     */
    @Override
    public void onDestroy() {


        super.onDestroy();

        stopSpeech();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }

    }


    /**
     * Speech is stopped on pause, resume and stop, so leaving or returning to the screen ends any
     * reading.
     */
    @Override
    public void onPause() {

        stopSpeech();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        stopSpeech();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopSpeech();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_remedy_data, container, false);
    }


    /**
     * Receives the voice-data check started in onViewCreated. On a pass, the engine is created
     * with this fragment as its init listener; otherwise the installer is launched and tts stays
     * null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ttsRequestCode) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // success, create the TTS instance
                tts = new TextToSpeech(getActivity(), this);
                tts.setLanguage(Locale.ENGLISH);
            } else {
                // missing data, install it
                Intent installIntent = new Intent();
                installIntent.setAction(
                        TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    /**
     * Binds all views, locks the drawer closed and posts a ReloadRunnable; loadRemedy depends on
     * these bindings.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawerHelper = new AppPreferences(getActivity());

        //region Initialize Drawer
        drawerLayout =
                (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        prescriptionDrawer =
                (LinearLayout) getActivity().findViewById(R.id.prescription_drawer);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.closeDrawers();
        //endregion

        //region Bind Data
        searchEdit = (EditText) view.findViewById(R.id.edt_search_in_remedy);
        searchPanel =
                (LinearLayout) view.findViewById(R.id.lnl_search_panel_remedy);

        contentContainer =
                (LinearLayout) view.findViewById(R.id.lnl_container);

        //Keynote,Materia medica,Clinical Tips etc...
        optionPanel =
                (LinearLayout) view.findViewById(R.id.lnl_option_panel);
        optionList =
                (ListView) view.findViewById(R.id.listv_optional_frag);
        optionalPanel =
                (LinearLayout) view.findViewById(R.id.optional_fragment1);
        filterEdit =
                (EditText) view.findViewById(R.id.edt_df_search);
        propertiesButton =
                (Button) view.findViewById(R.id.btn_properties);
        relationButton =
                (Button) view.findViewById(R.id.btn_relation);
        keynoteButton =
                (Button) view.findViewById(R.id.btn_keynote);
        materiaMedicaButton =
                (Button) view.findViewById(R.id.btn_mm);
        clinicalTipsButton =
                (Button) view.findViewById(R.id.btn_clinical_tips);
        pictureButton =
                (Button) view.findViewById(R.id.btn_picture);
        sectionsButton =
                (TextView) view.findViewById(R.id.btn_sections_remedy);
        moreOptionsIcon =
                (ImageView) view.findViewById(R.id.imgv_more_opt);
        volumeOnIcon =
                (ImageView) view.findViewById(R.id.imgv_volume_on_remedy);
        volumeOffIcon =
                (ImageView) view.findViewById(R.id.imgv_volume_off_remedy);
        findIcon =
                (ImageView) view.findViewById(R.id.imgv_find_remedy);
        closeIcon =
                (ImageView) view.findViewById(R.id.imgv_close_remedy);
        nextMatchIcon =
                (ImageView) view.findViewById(R.id.imgv_next_insearch_remedy);
        previousMatchIcon =
                (ImageView) view.findViewById(R.id.imgv_previous_insearch_remedy);
        matchCountText =
                (TextView) view.findViewById(R.id.txt_total_matches_remedy);
        filterSpinner =
                (Spinner) view.findViewById(R.id.secondary_filter_spinner_1);
        filterSpinner.setOnItemSelectedListener(new SectionSpinnerSelectedListener(this));
        if (pendingSpinnerPosition >= 0)
    filterSpinner.setSelection(pendingSpinnerPosition, false);

        // Posting to a new Handler defers the runnable to a later turn of this thread's message
        // loop, after view creation has finished.
        new Handler()
       .post(new ReloadRunnable(this));

        //endregion

        //region Obtain TTS
        if (tts != null) {
            // Any engine left from an earlier view is shut down before a new one is made.
            tts.shutdown();
            tts = null;
        }
        //check device has capability to support speach
        if (AppUtils.resolveActivityForAction(getActivity(),TextToSpeech.Engine.ACTION_CHECK_TTS_DATA) == null) {
            // When no activity handles the voice-data check, the engine is created directly;
            // otherwise the check runs and onActivityResult creates it.
            tts = new TextToSpeech(getActivity(), this);
            tts.setLanguage(Locale.ENGLISH);

        } else {

            Intent checkTTSIntent = new Intent();
            checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(checkTTSIntent, ttsRequestCode);
        }
        //endregion

    }


    //region Events

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showPopup(View button, String title) {
        // Shows a drop-down list of sectionItems under button, 300 pixels wide. The search box is
        // hidden, but its watcher is still attached to the adapter.
        PopupWindow popup = new PopupWindow(getActivity());
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.grid_dialog, null);
        TextView dialogTitle = (TextView) view.findViewById(R.id.txt_dialog_title);
        dialogTitle.setText(title);
        EditTextWithDeleteButton searchEdit = (EditTextWithDeleteButton) view.findViewById(R.id.edt_search);
        searchEdit.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.grd_dialog);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_item_normal, sectionItems);
        searchEdit.editText.addTextChangedListener(new SearchTextWatcher(adapter));
        listView.setAdapter(adapter);
        listView.requestFocus();
        // Focusable so the popup's list can take input.
        popup.setFocusable(true);
        popup.setWidth(300);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setContentView(view);
        popup.showAsDropDown(button);
        listView.setOnItemClickListener(new PopupItemClickListener(this,popup));
    }


    /**
     * Wires every control listener, loads the data for value and opens the first view. It must run
     * after onViewCreated because it uses the bound views.
     */
    public void loadRemedy(RemedyEntity value, boolean isTriad) {
        keepListOpen = isTriad;
        remedyDatabase = new HompathDataStore(getActivity());
        sectionsButton.setOnClickListener(new SectionsClickListener(this));
        findIcon.setOnClickListener(new ShowSearchClickListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        previousMatchIcon.setOnClickListener(new PreviousMatchClickListener(this));
        nextMatchIcon.setOnClickListener(new FindNextClickListener(this));
        closeIcon.setOnClickListener(new ActivityActionClickListener(this));
        moreOptionsIcon.setOnClickListener(new MoreOptionsClickListener(this));
        volumeOffIcon.setOnClickListener(new ReloadClickListener(this));
        volumeOnIcon.setOnClickListener(new JsGetTextClickListener(this));
        // All six section buttons start hidden, and this method does not show them again.
        propertiesButton.setVisibility(View.GONE);
        relationButton.setVisibility(View.GONE);
        keynoteButton.setVisibility(View.GONE);
        materiaMedicaButton.setVisibility(View.GONE);
        clinicalTipsButton.setVisibility(View.GONE);
        pictureButton.setVisibility(View.GONE);

        propertiesButton.setOnClickListener(this);
        relationButton.setOnClickListener(this);
        keynoteButton.setOnClickListener(this);
        materiaMedicaButton.setOnClickListener(this);
        clinicalTipsButton.setOnClickListener(this);

        pictureButton.setOnClickListener(this);


        remedyLoader = new RemedyTableBuilder(getActivity());
        remedyData = remedyLoader.loadRemedy(value, isTriad);
        filterAdapter = new FilterAdapter(true,getActivity());
        // Spinner entries are added only for content that exists, in the order Keynote, Relations,
        // Properties, Clinical Tips, Materia Medica. For example, with no secondaryText and empty
        // secondaryRecords, the spinner holds three entries.
        if (!TextUtils.isEmpty(remedyData.primaryText))
            filterAdapter.addItem("", "Keynote", false, 0);
        if (!TextUtils.isEmpty(remedyData.secondaryText))
            filterAdapter.addItem("", "Relations", false, 0);
        if (!TextUtils.isEmpty(remedyData.tertiaryText)) {
            filterAdapter.addItem("", "Properties", true, 0);
        }
        ArrayList<HashMap<String, String>> primaryList = remedyData.primaryRecords;
        if (primaryList != null && !primaryList.isEmpty())
            filterAdapter.addItem("", "Clinical Tips", false, 0);
        ArrayList<HashMap<String, String>> secondaryList = remedyData.secondaryRecords;
        if (secondaryList != null && !secondaryList.isEmpty())
            filterAdapter.addItem("", "Materia Medica", false, 0);
        filterSpinner.setAdapter(filterAdapter);
        // remedyType picks the first view. onCreate sets 120001, which opens tertiaryText with
        // quaternaryList, the same pair the Properties button shows. Without arguments remedyType
        // stays 0, no case matches and nothing loads.
        switch (remedyType) {
            case 120001:
                loadSection(remedyData.tertiaryText,
                        remedyData.quaternaryList);
                break;
            case 120002:
                loadSection(remedyData.secondaryText,
                        remedyData.tertiaryList);
                break;
            case 120003:
                loadSection(remedyData.primaryText,
                        remedyData.primaryList);
                break;
            // The list cases clear the search here because they skip loadSection, which would
            // otherwise clear it.
            case 130003:
                clearSearch();
                showMateriaMedica();
                break;
            case 120007:
                clearSearch();
                showClinicalTips();
                break;
        }


    }

    /**
     * Callback from RemedyEditor: shows error as a toast when it is non-empty, then closes the
     * prescription drawer if it is open.
     */
    @Override
    public void refresh(String error) {
        if (!TextUtils.isEmpty(error))
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();

        if (drawerLayout.isDrawerOpen(prescriptionDrawer))
            drawerLayout.closeDrawer(prescriptionDrawer);
    }


//endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is read and remedyQuery stays null; otherwise param1 becomes
        // the query's remedyNumber and param2 its remedyName.
        if (getArguments() != null) {
            remedyName = getArguments().getString("param1");
            remedyKind = getArguments().getString("param2");
            remedySource = getArguments().getString("param3");
            remedyQuery = new RemedyEntity();
            remedyQuery.remedyNumber = remedyName;
            remedyQuery.remedyName = remedyKind;
            remedyType = 120001;
        }
    }


    /**
     * Removes page highlights through JavaScript only when a WebView exists, then resets the match
     * count and hides the search panel, so it also works before any page has loaded.
     */
    public void clearSearch() {
        searchEdit.setText("");
        if (webView != null)
            webView.loadUrl("javascript:uiWebview_RemoveAllHighlights()");
        searchResult = 0;
        searchPanel.setVisibility(View.GONE);
    }


    //region Speach

    public void speakContent() {
        // Queues each line of spokenText as its own utterance, all with id "done", then a final
        // "Complete"; for example, "A\nB" speaks A, B, Complete. tts must exist and spokenText
        // must be set first.
        tts.setPitch(1.0f);
        tts.setSpeechRate(1.0f);

        String[] readLines = spokenText.split("\n");
        for (String read : readLines) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
            // QUEUE_ADD appends to what is already queued instead of replacing it.
            tts.speak(read, TextToSpeech.QUEUE_ADD, params);
        }

        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        tts.speak("Complete", TextToSpeech.QUEUE_ADD, params2);

        // Shows the stop icon while reading; stopSpeech swaps the icons back.
        volumeOffIcon.setVisibility(View.VISIBLE);
        volumeOnIcon.setVisibility(View.GONE);
    }

    /**
     * Called by page JavaScript through the MyHandler bridge, off the UI thread. It stores the
     * text and signals textHandler, so views are touched only on that handler's thread.
     */
    @JavascriptInterface
    public void getText(String contents) {
        spokenText = contents;
        textHandler.sendEmptyMessage(0);
    }

    /**
     * tts is null before the engine exists and after onDestroy, hence the check. The icons are
     * reset in every case, so the views must already be bound.
     */
    public void stopSpeech() {
        if (tts != null)
            tts.stop();
        volumeOnIcon.setVisibility(View.VISIBLE);
        volumeOffIcon.setVisibility(View.GONE);

    }

    /**
     * Page buttons pick a text and its section list, hide the list panel unless keepListOpen is
     * set, and fall through to loadSection. The list buttons return early because they show lists,
     * not pages.
     */
    @Override
    public void onClick(View v) {
        String data;
        ArrayList<String> sections;
        switch (v.getId()) {
            case R.id.btn_properties:
                if (!keepListOpen)
                    optionalPanel.setVisibility(View.GONE);
                data = remedyData.tertiaryText;
                sections = remedyData.quaternaryList;
                break;
            case R.id.btn_relation:
                if (!keepListOpen)
                    optionalPanel.setVisibility(View.GONE);
                data = remedyData.secondaryText;
                sections = remedyData.tertiaryList;
                break;
            case R.id.btn_keynote:
                if (!keepListOpen)
                    optionalPanel.setVisibility(View.GONE);
                data = remedyData.primaryText;
                sections = remedyData.primaryList;
                break;
            case R.id.btn_mm:
                stopSpeech();
                showMateriaMedica();
                return;
            case R.id.btn_clinical_tips:
                clearSearch();
                showClinicalTips();
                stopSpeech();
                return;
            default:
                return;
        }
        loadSection(data, sections);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    //check is device is ready with speech
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void onInit(int initStatus) {
        // On success, missing or unsupported English data only raises a warning and the listeners
        // are still registered; on failure only a toast appears.
        if (initStatus == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getActivity(),
                        "Could not support language.", Toast.LENGTH_SHORT).show();
            }

            // Both the older completed listener and the progress listener are set.
            tts.setOnUtteranceCompletedListener(new UtteranceCompletedListener(this));
            tts.setOnUtteranceProgressListener(new SpeechProgressListener(this));
        } else {
            Toast.makeText(getActivity(),
                    "Could not initialize TextToSpeech.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Called by page JavaScript with the number of search matches. The count is stored and logged,
     * then resultHandler updates the match text on its own thread.
     */
    @JavascriptInterface
    public void setResult(int result) {
        searchResult = result;
        String message = "JavaScriptHandler.setResult is called : " + result;
        Log.v("mylog", message);
        resultHandler.sendEmptyMessage(0);
    }
    //endregion

}

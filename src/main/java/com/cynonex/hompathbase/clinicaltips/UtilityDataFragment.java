/*
 * Shows an HTML table built by RemedyTableBuilder inside a WebView, with a section-picker dialog,
 * an in-page find panel and read-aloud by text-to-speech. Content arrives through showUtilityData,
 * which onViewCreated calls with type 225000 when the "param" argument is set, or which a caller
 * invokes later. It rebuilds the WebView, keeps the builder's section ids for showGridDialog and
 * exposes the fragment to page script as MyHandler. Page script hands back text to speak through
 * getText and find match counts through setResult, and each passes its work to a Handler made in
 * the constructor. The speech engine is built in onViewCreated or after the voice-data check
 * returns to onActivityResult, and stopSpeaking resets the volume buttons, so it needs
 * onViewCreated to have bound them.
 */
package com.cynonex.hompathbase.clinicaltips;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import app.license.RemedyTableBuilder;
import app.session.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class UtilityDataFragment extends android.support.v4.app.Fragment implements TextToSpeech.OnInitListener
{
    //variables for Tts functionality
    private TextToSpeech tts;
    /**
     * Text last handed over by page script through getText; speakText splits it on newline
     * characters and reads each piece in order.
     */
    private String pendingText;
    /**
     * This request code links the voice-data check started in onViewCreated(View, Bundle) to its result in
     * onActivityResult(int, int, Intent), so both places must use the same value.
     */
    private int ttsRequestCode = 1;
    //variables for Find functionality
    int result;
    EditText searchEdit;
    private String blank = "";
    TextView matchesView;
    LinearLayout searchPanel;
    //other common variables
    private ImageView previousButton, nextButton, volumeOffButton, volumeOnButton, findButton, closeButton;
    /**
     * Built in the constructor so they exist before any page script can call in; getText signals
     * speakHandler and setResult signals resultHandler, each with an empty message whose what is
     * 0.
     */
    private Handler speakHandler, resultHandler;
    WebView webView;
    private String param;
    int pageIndex = 1;
    private Button sectionsButton;
    private TextView titleView;
    /**
     * Kept so showGridDialog can close a dialog that is still showing before it builds the next
     * one.
     */
    Dialog gridDialog;
    private LinearLayout contentLayout;
    private LinearLayout mainLayout;
    /**
     * Section ids from the builder used by the last showUtilityData call; showGridDialog lists
     * these, so the section dialog reflects whichever table was loaded most recently.
     */
    ArrayList<String> dataList;

    /**
     * The "param" key must match the one read back in onCreate(Bundle). A non-null value makes the view
     * load table type 225000 as soon as it is created.
     */
    public static UtilityDataFragment newInstance(String param)
    {
        UtilityDataFragment f = new UtilityDataFragment();
        Bundle args = new Bundle();
        args.putString("param", param);
        f.setArguments(args);
        return f;
    }

    public UtilityDataFragment()
    {
        speakHandler = new RefreshHandler(this);
        resultHandler = new MatchCountHandler(this);
    }

    @Override
    public void onDestroy()
    {
        // Speech is halted and the buttons are reset before the engine is shut down, and tts is
        // nulled so any later stopSpeaking call skips the engine.
        stopSpeaking();
        if (tts != null)
        {
            tts.shutdown();
            tts = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        stopSpeaking();
        super.onStop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Any reading still queued is cut off when the fragment comes back to the front, and the
        // volume-on button is shown again.
        stopSpeaking();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.utility_data, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == ttsRequestCode)
        {
            // With voice data present, the engine is built here and onInit finishes its setup;
            // otherwise the install screen is opened and this path creates no engine.
            if(resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
            {
                tts = new TextToSpeech(getActivity(), this);
                tts.setLanguage(Locale.ENGLISH);
            }
            else
            {
                Intent installTTSIntent = new Intent();
                installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installTTSIntent);
            }
        }
    }

    public void showUtilityData(int type, String[] reqArguments)
    {
        stopSpeaking();
        mainLayout.setVisibility(View.VISIBLE);
        // A new WebView is made on every call and replaces whatever contentLayout held, so the
        // scroll position and page script state of the previous table are dropped.
        webView = new WebView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        RemedyTableBuilder builder = new RemedyTableBuilder(getActivity());
        String htmlData = builder.loadTable(type, reqArguments);
        // Empty output only raises a toast; the WebView is still configured, loaded with the empty
        // string and added to the layout.
        if (TextUtils.isEmpty(htmlData))
        {
            Toast.makeText(getActivity(), "No data found.", Toast.LENGTH_SHORT).show();
        }
        webView.setLayoutParams(params);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLongClickable(false);
        webView.setOnLongClickListener(new ConsumeLongClickListener(this));
        // Page script reaches getText and setResult through the name MyHandler, which is why
        // JavaScript is enabled just above.
        webView.addJavascriptInterface(this, "MyHandler");
        sectionsButton.setVisibility(View.VISIBLE);
        findButton.setVisibility(View.VISIBLE);
        dataList = builder.sectionIds;
        // With this base URL, relative references in the generated HTML resolve against the app's
        // asset folder.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "UTF-8", null);
        contentLayout.removeAllViews();
        contentLayout.addView(webView);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.txt_utility_name);
        sectionsButton = (Button) view.findViewById(R.id.btn_sections);
        volumeOnButton = (ImageView) view.findViewById(R.id.imgv_volume_on);
        volumeOffButton = (ImageView) view.findViewById(R.id.imgv_volume_off);
        findButton = (ImageView) view.findViewById(R.id.imgv_find);
        closeButton = (ImageView) view.findViewById(R.id.imgv_close);
        nextButton = (ImageView) view.findViewById(R.id.imgv_next_insearch);
        previousButton = (ImageView) view.findViewById(R.id.imgv_previous_insearch);
        matchesView = (TextView) view.findViewById(R.id.txt_total_matches);
        searchEdit = (EditText) view.findViewById(R.id.edt_search_in_utildata);
        contentLayout = (LinearLayout) view.findViewById(R.id.lnl_util_data);
        searchPanel = (LinearLayout) view.findViewById(R.id.lnl_search_panel);
        mainLayout = (LinearLayout) view.findViewById(R.id.lnl_main);
        // The table area stays hidden until showUtilityData first makes it visible.
        mainLayout.setVisibility(View.GONE);
        sectionsButton.setOnClickListener(new SectionsButtonListener(this));
        volumeOnButton.setOnClickListener(new GetTextClickListener(this));
        volumeOffButton.setOnClickListener(new SearchClickListener(this));
        findButton.setOnClickListener(new ShowSearchBoxListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        previousButton.setOnClickListener(new PreviousMatchListener(this));
        nextButton.setOnClickListener(new NextMatchListener(this));
        closeButton.setOnClickListener(new ClearSearchListener(this));
        // param is set in onCreate(Bundle). When it is null, nothing loads until a caller invokes
        // showUtilityData.
        if (param != null)
        {
            showUtilityData(225000, new String[]{param});
        }
        //for text to speech
        if (tts != null)
        {
            // Releases an engine left by an earlier view of this same fragment instance before
            // another one is created.
            tts.shutdown();
            tts = null;
        }
        // When AppUtils.resolveActivityForAction gives null for the voice-data check action, the
        // engine is created at once; otherwise the check activity is started, and
        // onActivityResult, matched on ttsRequestCode, creates the engine.
        if (AppUtils.resolveActivityForAction(getActivity(), TextToSpeech.Engine.ACTION_CHECK_TTS_DATA) == null)
        {
            tts = new TextToSpeech(getActivity(), this);
            tts.setLanguage(Locale.ENGLISH);
        }
        else
        {
            Intent ttsIntent = new Intent();
            ttsIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            startActivityForResult(ttsIntent, ttsRequestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            param = getArguments().getString("param");
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showGridDialog(String text)
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only one section dialog is kept at a time.
        if (gridDialog != null && gridDialog.isShowing())
        {
            gridDialog.dismiss();
        }
        gridDialog = new Dialog(getActivity());
        gridDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridDialog.setContentView(R.layout.grid_dialog);
        ((TextView) gridDialog.findViewById(R.id.txt_dialog_title)).setText(text);
        EditTextWithDeleteButton editText = ((EditTextWithDeleteButton) gridDialog.findViewById(R.id.edt_search));
        editText.setVisibility(View.GONE);
        ListView gridView = (ListView) gridDialog.findViewById(R.id.grd_dialog);
        // The list shows dataList in single-choice mode with the dialog's search field hidden, and
        // SectionPickListener handles a picked row.
        gridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.list_item_normal, dataList);
        editText.editText.addTextChangedListener(new PrevPageClickListener(this, arrayAdapter));
        gridView.setAdapter(arrayAdapter);
        gridView.requestFocus();
        gridDialog.show();
        gridView.setOnItemClickListener(new SectionPickListener(this));
    }

    /**
     * Requires tts and pendingText to be set. Each newline-separated piece is queued behind
     * anything already queued, and the word Complete is queued last; for example "Fever\nChills"
     * queues three utterances: Fever, Chills, Complete. The volume-off button is then shown in
     * place of volume-on.
     */
    public void speakText()
    {
        tts.setPitch(1.0f);
        tts.setSpeechRate(1.0f);
        String[] paragraphs = pendingText.split("\n");
        for (String paragraph : paragraphs)
        {
            HashMap<String, String> params2 = new HashMap<String, String>();
            // Every utterance, including Complete, carries the same id done, so listeners cannot
            // tell them apart by id.
            params2.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
            tts.speak(paragraph, TextToSpeech.QUEUE_ADD, params2);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");
        tts.speak("Complete", TextToSpeech.QUEUE_ADD, params);
        volumeOffButton.setVisibility(View.VISIBLE);
        volumeOnButton.setVisibility(View.GONE);
    }

    /**
     * Works whether or not the engine exists, since only a non-null tts is stopped, but it does
     * need the volume buttons that onViewCreated binds.
     */
    public void stopSpeaking()
    {
        if (tts != null)
        {
            tts.stop();
        }
        volumeOnButton.setVisibility(View.VISIBLE);
        volumeOffButton.setVisibility(View.GONE);
    }

    @JavascriptInterface
    public void getText(String text)
    {
        // Page script calls this off the UI thread, so it only stores the text and leaves the rest
        // to speakHandler.
        pendingText = text;
        speakHandler.sendEmptyMessage(0);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void onInit(int initStatus)
    {
        if (initStatus == TextToSpeech.SUCCESS)
        {
            // The language is set again once the engine is ready. A missing or unsupported result
            // only raises a toast, and the two utterance listeners are registered in either case;
            // a failed init registers nothing.
            int result = tts.setLanguage(Locale.ENGLISH);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Toast.makeText(getActivity(), "Could not support language.", Toast.LENGTH_SHORT).show();
            }
            tts.setOnUtteranceCompletedListener(new UtteranceLogListener(this));
            tts.setOnUtteranceProgressListener(new UtteranceProgressLogger(this));
        }
        else
        {
            Toast.makeText(getActivity(), "Could not initialize TextToSpeech.", Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void setResult(int result)
    {
        // Stores the find match count reported by page script and signals resultHandler to act on
        // it.
        this.result = result;
        Log.v("mylog", "JavaScriptHandler.setResult is called : " + result);
        resultHandler.sendEmptyMessage(0);
    }

}

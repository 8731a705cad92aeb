/*
 * Shows one utility's HTML content in a WebView and reads it aloud through TextToSpeech. Arguments
 * from newInstance are read in onCreate, views are bound in onViewCreated, and only then does
 * loadContent run, because it touches the title, the buttons and the container. The page calls
 * back through a JavaScript bridge named MyHandler: getText and setResult each store a value in a
 * field and then post an empty message to a handler. Speech is stopped whenever the fragment
 * resumes, stops or is destroyed, and the two volume buttons swap to show whether speech has been
 * queued.
 */
package com.cynonex.hompathbase.utilityNew;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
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

import app.license.ContentFormatter;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class UtilityDataFragment extends android.support.v4.app.Fragment implements TextToSpeech.OnInitListener
{

	/**
	 * Bundle keys for the utility id, the options array and the title; newInstance and onCreate
	 * must use the same key for each value.
	 */
	private static final String ARG_PARAM1	= "param1";
	private static final String ARG_PARAM2	= "param2";
	private static final String ARG_PARAM3	= "param3";

	private int					utilityId;
	/**
	 * Request code for the voice-data check started in onViewCreated; onActivityResult matches on
	 * it.
	 */
	private int					ttsRequestCode	= 1;
	private String				title, speechText;

	/**
	 * Stays null until an engine is built, either in onViewCreated or in onActivityResult after
	 * the data check passes.
	 */
	public TextToSpeech			tts;

	private String[]			options;

	private LinearLayout		footer, utilityContainer;
	LinearLayout				searchPanel;

	private Button				sectionsButton;
	private ImageView			volumeOnButton, volumeOffButton, nextButton, previousButton, closeButton, findButton;

	private TextView			titleText;

	EditText					searchEdit;
	TextView					matchCountText;
	/**
	 * resultCode holds the match count last reported by the page through setResult.
	 */
	int							matchIndex	= 1,
			resultCode;

	private ContentFormatter	contentLoader;

	WebView						webView;

	/**
	 * speakHandler is signalled by getText, resultHandler by setResult.
	 */
	private Handler				speakHandler	= new UpdateHandler(this), resultHandler = new MatchCountHandler(this);

	/**
	 * Section labels shown by showGridDialog; null until loadContent has run.
	 */
	ArrayList<String>			dialogItems;

	private String				query			= "";

	/**
	 * Kept so that a second showGridDialog call can dismiss the dialog that is already open.
	 */
	Dialog						gridDialog;

	/**
	 * The values are put in the arguments Bundle so they survive re-creation of the fragment;
	 * onCreate reads them back.
	 */
	public static UtilityDataFragment newInstance(int utilityId, String[] options, String title)
	{
		UtilityDataFragment fragment = new UtilityDataFragment();
		Bundle args = new Bundle();

		args.putInt(ARG_PARAM1, utilityId);
		args.putStringArray(ARG_PARAM2, options);
		args.putString(ARG_PARAM3, title);
		fragment.setArguments(args);

		return fragment;
	}

	public UtilityDataFragment()
	{
		// Required empty public constructor
	}

	@Override
	public void onDestroy()
	{
		// Speech is halted first; shutdown then releases the engine, which stop alone does not do.
		stopSpeaking();
		super.onDestroy();
		if (tts != null)
			tts.shutdown();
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
		// stopSpeaking also resets the volume buttons, so the play button shows when the user
		// returns.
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
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.utility_data, container, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		if (requestCode == ttsRequestCode)
		{
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
			{
				// voice data is present, create the engine
				tts = new TextToSpeech(getActivity(), this);
				// The language is set right after construction, before onInit has reported; onInit
				// sets it again once the engine is ready.
				tts.setLanguage(Locale.ENGLISH);
			}
			else
			{
				// missing data, install it
				Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				// In this branch tts stays null.
				startActivity(installIntent);
			}
		}
	}

	/**
	 * Builds a new WebView on each call and replaces the container's content. The branch is chosen
	 * by the field this.utilityId, while the parameter utilityId is the value passed to
	 * renderByCode.
	 */
	public void loadContent(int utilityId, String[] options)
	{
		stopSpeaking();

		webView = new WebView(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		webView.setLayoutParams(params);

		contentLoader = new ContentFormatter(getActivity());
		String data = "";

		// options[0] is renamed in place, so the new name is also what the final branch below
		// renders.
		if (options[0].equalsIgnoreCase("Urine Retention"))
		{
			options[0] = "Urinary Retention";
			titleText.setText(options[0]);
		}

		// 211006 renders the full options, 300004 the section list, all others the cleaned first option
		if (this.utilityId == 211006)
		{
			data = contentLoader.renderByCode(utilityId, options);
		}
		else if (this.utilityId == 300004)
		{
			data = contentLoader.renderSections("");
		}
		else
		{
			// Parentheses are dropped and the ends trimmed; for example "Fever (Acute)" becomes
			// "Fever Acute".
			data = contentLoader.renderByCode(utilityId, new String[] {
				options[0].replace("(", "")
					.replace(")", "")
					.trim()
					} );
		}

		// Empty or null data only shows a toast; the empty page is still loaded below.
		if (TextUtils.isEmpty(data))
			Toast.makeText(getActivity(), "No data found.", Toast.LENGTH_SHORT)
				.show();

		webView.setLayoutParams(params);
		webView.getSettings()
			.setJavaScriptEnabled(true);
		// Page scripts can reach this fragment's @JavascriptInterface methods, getText and
		// setResult, as window.MyHandler.
		webView.addJavascriptInterface(this, "MyHandler");
		webView.setLongClickable(false);
		webView.setOnLongClickListener(new ConsumeLongClickListener(this));

		sectionsButton.setVisibility(View.VISIBLE);
		findButton.setVisibility(View.VISIBLE);
		// Read only after the render call on the same formatter.
		dialogItems = contentLoader.sectionKeys;

		webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);

		// Clearing the container first keeps a single WebView in it when loadContent runs again.
		utilityContainer.removeAllViews();
		utilityContainer.addView(webView);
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

		titleText = (TextView) view.findViewById(R.id.txt_utility_name);
		sectionsButton = (Button) view.findViewById(R.id.btn_sections);
		volumeOnButton = (ImageView) view.findViewById(R.id.imgv_volume_on);
		volumeOffButton = (ImageView) view.findViewById(R.id.imgv_volume_off);
		findButton = (ImageView) view.findViewById(R.id.imgv_find);
		closeButton = (ImageView) view.findViewById(R.id.imgv_close);
		nextButton = (ImageView) view.findViewById(R.id.imgv_next_insearch);
		previousButton = (ImageView) view.findViewById(R.id.imgv_previous_insearch);
		matchCountText = (TextView) view.findViewById(R.id.txt_total_matches);
		searchEdit = (EditText) view.findViewById(R.id.edt_search_in_utildata);
		utilityContainer = (LinearLayout) view.findViewById(R.id.lnl_util_data);
		searchPanel = (LinearLayout) view.findViewById(R.id.lnl_search_panel);

		footer = (LinearLayout) view.findViewById(R.id.lnl_footer);

		// The title comes from the arguments; loadContent may overwrite it in the retention case.
		titleText.setText(title);

		sectionsButton.setOnClickListener(new SectionsClickListener(this));
		volumeOnButton.setOnClickListener(new GetTextClickListener(this));
		volumeOffButton.setOnClickListener(new ActionClickListener(this));
		findButton.setOnClickListener(new ShowSearchBarClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		previousButton.setOnClickListener(new PreviousMatchClickListener(this));
		nextButton.setOnClickListener(new NextMatchClickListener(this));
		closeButton.setOnClickListener(new ClearSearchClickListener(this));

		// This must come after all findViewById calls, because loadContent and the stopSpeaking it
		// calls use these views.
		loadContent(utilityId, options);

		Intent checkIntent = new Intent();
		checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);

		// An engine left over from an earlier view is shut down before a new one is made.
		if (tts != null)
		{
			tts.shutdown();
			tts = null;
		}

		// If no activity handles the check action, the engine is built at once; otherwise the
		// check result arrives in onActivityResult.
		if (AppUtils.resolveActivityForAction(getActivity(), TextToSpeech.Engine.ACTION_CHECK_TTS_DATA) == null)
		{
			tts = new TextToSpeech(getActivity(), this);
			tts.setLanguage(Locale.ENGLISH);
		}
		else
		{
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, ttsRequestCode);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments the fields keep their defaults: utilityId 0, and title and options
		// null.
		if (getArguments() != null)
		{
			Bundle b = getArguments();

			this.utilityId = b.getInt(ARG_PARAM1);
			this.title = b.getString(ARG_PARAM3);
			this.options = b.getStringArray(ARG_PARAM2);
		}
	}

	@TargetApi (Build.VERSION_CODES.HONEYCOMB)
	public void showGridDialog(String query)
	{
		if (gridDialog != null && gridDialog.isShowing())
			gridDialog.dismiss();

		gridDialog = new Dialog(getActivity());
		gridDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		gridDialog.setContentView(R.layout.grid_dialog);
		TextView titleTv = (TextView) gridDialog.findViewById(R.id.txt_dialog_title);
		titleTv.setText(query);

		// This local searchEdit hides the field of the same name; it is the dialog's filter box,
		// hidden here, yet it still gets a text watcher.
		EditTextWithDeleteButton searchEdit = (EditTextWithDeleteButton) gridDialog.findViewById(R.id.edt_search);
		searchEdit.setVisibility(View.GONE);

		ListView gridview = (ListView) gridDialog.findViewById(R.id.grd_dialog);
		gridview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// The rows are dialogItems; the query argument only becomes the dialog title.
		final ArrayAdapter<String> adp = new ArrayAdapter<>(getActivity(), R.layout.list_item_normal, dialogItems);

		searchEdit.editText.addTextChangedListener(new SearchTextWatcher(this, adp));

		gridview.setAdapter(adp);
		gridview.requestFocus();
		gridDialog.show();

		gridview.setOnItemClickListener(new SearchResultClickListener(this));
	}

	/**
	 * Needs tts to be non-null and speechText to be set by getText. Each line of the text is
	 * queued with QUEUE_ADD, so lines play in order after anything already queued, followed by
	 * "Complete"; every utterance shares the id "done".
	 */
	public void speakAll()
	{
		tts.setPitch(1.0f);
		tts.setSpeechRate(1.0f);
		String[] text = speechText.split("\n");

		for (String s : text)
		{
			HashMap<String, String> myHashRender = new HashMap<String, String>();
			myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");

			tts.speak(s, TextToSpeech.QUEUE_ADD, myHashRender);
		}
		HashMap<String, String> myHashRender = new HashMap<String, String>();
		myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");

		tts.speak("Complete", TextToSpeech.QUEUE_ADD, myHashRender);

		// While speech is queued, the off button shows and the on button is hidden.
		volumeOffButton.setVisibility(View.VISIBLE);
		volumeOnButton.setVisibility(View.GONE);
	}

	public void stopSpeaking()
	{
		if (tts != null)
		{
			tts.stop();
		}
		// Needs the buttons bound in onViewCreated.
		volumeOnButton.setVisibility(View.VISIBLE);
		volumeOffButton.setVisibility(View.GONE);
	}

	/**
	 * Called by page script on a WebView thread; the text is stored before speakHandler is
	 * signalled.
	 */
	@JavascriptInterface
	public void getText(String text)
	{
		this.speechText = text;
		speakHandler.sendEmptyMessage(0);
	}

	@Override
	@TargetApi (Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public void onInit(int status)
	{
		if (status == TextToSpeech.SUCCESS)
		{
			tts.setLanguage(Locale.ENGLISH);
			tts.setOnUtteranceCompletedListener(new TtsCompletionListener(this));
			// setOnUtteranceProgressListener needs API 15, which the TargetApi annotation matches.
			tts.setOnUtteranceProgressListener(new TtsProgressListener(this));
		}
		else
		{
			// On failure only a toast is shown; tts stays non-null.
			Toast.makeText(getActivity(), "Could not initialize TextToSpeech.", Toast.LENGTH_SHORT)
				.show();

		}

	}

	@JavascriptInterface
	public void setResult(int queryCount)
	{
		// Stored before the message is sent, so that resultHandler can read the count.
		resultCode = queryCount;

		Log.v("mylog", "JavaScriptHandler.setResult is called : " + queryCount);

		resultHandler.sendEmptyMessage(0);
	}
}

/*
 * Shows the details of one remedy, loaded once through RemedyTableBuilder: three HTML texts in a
 * WebView and two record lists in a shared ListView with a search box. onActivityCreated reads the
 * list type and JSON entity from the arguments and calls populate. populate finds the views in the
 * activity, reveals only the buttons whose data is present, and opens the section chosen by the
 * list type. onClick then switches sections from the same remedyData, and watchSearch keeps a
 * single search watcher attached.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.element.RemedyEntity;
import app.license.ErrorCodeTable;
import app.license.RemedyTableBuilder;
import app.license.ResultHolder;
import app.remedy.binding.ConditionAdapter;
import app.remedy.binding.SearchTextWatcher;
import app.session.JsonUtils;

/**
 * The fragment is its own click listener, so one onClick serves every section button by view id.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RemedyInfoFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

	/**
	 * Holds the WebView for the HTML sections; both list sections hide it.
	 */
	private LinearLayout contentContainer;
	/**
	 * Wraps the list and search box; the list sections show it, and the three HTML buttons in
	 * onClick hide it, which showHtml does not do.
	 */
	private LinearLayout optionalContainer;
	private ListView listView;
	private EditText searchEdit;
	private SearchTextWatcher searchWatcher;
	// data structures
	RemedyTableBuilder remedyRepository;
	RemedyEntity remedyEntity;
	/**
	 * Set by the list sections through ErrorCodeTable; showMmList reads index 1 as its row text.
	 */
	String[] columnNames;

	private TextView btnProperties;
	private TextView btnRelation;
	private TextView btnKeynote;
	private TextView btnClinicalTips;
	private TextView btnMm;
	private TextView btnPicture;
	/**
	 * Result of the single load in populate; every later section switch reads it rather than
	 * fetching again.
	 */
	private ResultHolder remedyData;
	// type of display page
	private int listType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.data_fragment_temp, container, false);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Looks each view up through getActivity(), so it must run once they exist in the activity;
	 * calling it again reloads the data and resets the buttons.
	 */
	public void populate(RemedyEntity entity, boolean isCompare) {

		contentContainer = (LinearLayout) getActivity().findViewById(R.id.lnl_container);
		listView = (ListView) getActivity().findViewById(R.id.listv_optional_frag);
		optionalContainer = (LinearLayout) getActivity().findViewById(R.id.optional_fragment1);
		searchEdit = (EditText) getActivity().findViewById(R.id.edt_df_search);

		btnProperties = (Button) getActivity().findViewById(R.id.btn_properties);
		btnRelation = (Button) getActivity().findViewById(R.id.btn_relation);
		btnKeynote = (Button) getActivity().findViewById(R.id.btn_keynote);
		btnMm = (Button) getActivity().findViewById(R.id.btn_mm);
		btnClinicalTips = (Button) getActivity().findViewById(R.id.btn_clinical_tips);
		btnPicture = (Button) getActivity().findViewById(R.id.btn_picture);
		// All section buttons start hidden, and each is revealed below only when its data is
		// present, so an empty section gets no button.
		btnProperties.setVisibility(View.GONE);
		btnRelation.setVisibility(View.GONE);
		btnKeynote.setVisibility(View.GONE);
		btnMm.setVisibility(View.GONE);
		btnClinicalTips.setVisibility(View.GONE);
		btnPicture.setVisibility(View.GONE);
		// add listeners
		btnProperties.setOnClickListener(this);
		btnRelation.setOnClickListener(this);
		btnKeynote.setOnClickListener(this);
		btnMm.setOnClickListener(this);
		btnClinicalTips.setOnClickListener(this);
		btnPicture.setOnClickListener(this);
		// get all data

		remedyRepository = new RemedyTableBuilder(getActivity());
		remedyData = remedyRepository.loadRemedy(entity, false);

		// TextUtils.isEmpty treats null and "" alike, so either leaves the button hidden; a null
		// primaryText keeps the keynote button gone.
		if (!TextUtils.isEmpty(remedyData.primaryText)) {
			btnKeynote.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(remedyData.secondaryText)) {
			btnRelation.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(remedyData.tertiaryText)) {
			btnProperties.setVisibility(View.VISIBLE);
		}
		// The record lists must be non-null, since isEmpty is called on them directly.
		if (!(remedyData.primaryRecords.isEmpty())) {
			btnClinicalTips.setVisibility(View.VISIBLE);
		}
		if (!(remedyData.secondaryRecords.isEmpty())) {
			btnMm.setVisibility(View.VISIBLE);
		}
		// The list type picks the first section shown; any other value, such as 0 when the
		// argument is missing, shows nothing until a button is pressed.
		switch (listType) {
			case 120001:
				this.showHtml(remedyData.tertiaryText);
				break;
			case 120002:
				this.showHtml(remedyData.secondaryText);
				break;
			case 120003:
				this.showHtml(remedyData.primaryText);
				break;
			case 120007:
				this.showClinicalTipsList();
				break;
			case 130003:
				this.showMmList();
				break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle args = getArguments();
		// Without arguments populate never runs and no section is shown.
		if (args != null) {
			listType = args.getInt("listType");
			remedyEntity = (RemedyEntity) JsonUtils.fromJson(args.getString("remedyInfoEntity"), RemedyEntity.class);
			boolean isCompare = args.getBoolean("isCompare");
			populate(remedyEntity, isCompare);
		}
	}

	@Override
	public void onClick(View v) {

		String text = null;
		// The HTML buttons hide the list area before calling showHtml, because showHtml leaves it
		// as it is; the list methods hide the HTML area themselves.
		switch (v.getId()) {
			case R.id.btn_properties:
				optionalContainer.setVisibility(View.GONE);
				text = remedyData.tertiaryText;
				showHtml(text);
				break;
			case R.id.btn_relation:
				optionalContainer.setVisibility(View.GONE);
				text = remedyData.secondaryText;
				showHtml(text);
				break;
			case R.id.btn_keynote:
				optionalContainer.setVisibility(View.GONE);
				text = remedyData.primaryText;
				showHtml(text);
				break;
			case R.id.btn_clinical_tips:
				showClinicalTipsList();
				break;
			case R.id.btn_mm:
				showMmList();
				break;
		}
	}

	/**
	 * Each call replaces whatever the container held with a new WebView, so only the latest
	 * section is shown.
	 */
	void showHtml(String text) {
		contentContainer.setVisibility(View.VISIBLE);
		contentContainer.removeAllViews();

		final WebView detailView = new WebView(getActivity());
		detailView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		String mimeType = "text/html";
		// loadDataWithBaseURL takes the text as is, so a '%' or '#' in it needs no escaping.
		String encoding = "UTF-8";

		detailView.loadDataWithBaseURL(null, text, mimeType, encoding, null);

		contentContainer.addView(detailView);
	}

	private void showClinicalTipsList() {
		contentContainer.setVisibility(View.GONE);

		ArrayList<HashMap<String, String>> contentList = remedyData.primaryRecords;

		int selectionMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
		// getting field names
		columnNames = ErrorCodeTable.lookupStrings(120007);

		// Rows are labelled from each map's condition key, not from the looked-up column names.
		ConditionAdapter itemsAdapter = new ConditionAdapter(getActivity(), contentList, selectionMode, new String[]{"condition"}, new int[]{android.R.id.text1});

		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		optionalContainer.setVisibility(View.VISIBLE);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(itemsAdapter);

		// add search
		watchSearch(itemsAdapter);

		listView.setOnItemClickListener(null);
		// Replaces the materia medica tap handler, if one was set, so taps match the list now
		// shown.
		listView.setOnItemClickListener(new SearchResultClickListener(this));
	}

	private void showMmList() {
		contentContainer.setVisibility(View.GONE);

		ArrayList<HashMap<String, String>> contentList = remedyData.secondaryRecords;

		int selectionMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
		// getting field names
		columnNames = ErrorCodeTable.lookupStrings(130003);
		// Labels come from columnNames[1] of the 130003 lookup; a map without that key shows a
		// blank row.
		SimpleAdapter itemsAdapter = new SimpleAdapter(getActivity(), contentList, selectionMode, new String[]{columnNames[1]}, new int[]{android.R.id.text1});

		optionalContainer.setVisibility(View.VISIBLE);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(itemsAdapter);

		// add search
		watchSearch(itemsAdapter);

		listView.setOnItemClickListener(null);
		// Replaces the clinical tips tap handler, if one was set, so taps on this list reach the
		// materia medica handler.
		listView.setOnItemClickListener(new MateriaMedicaClickListener(this));
	}

	/**
	 * Filters adapter from the search box; the watcher of the other list is removed first, so only
	 * one filters at a time.
	 */
	private void watchSearch(SimpleAdapter adapter) {
		if (searchWatcher != null) {
			searchEdit.removeTextChangedListener(searchWatcher);
		}
		searchWatcher = new SearchTextWatcher(adapter);
		searchEdit.addTextChangedListener(searchWatcher);
	}
}

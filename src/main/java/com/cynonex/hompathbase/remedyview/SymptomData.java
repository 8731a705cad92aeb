/*
 * Shows the remedies for one symptom in a searchable grid and offers a popup to record the symptom
 * or put it on one of five clipboards. onCreate reads the intent extras and calls initViews, which
 * builds the helpers and starts LoadSymptomTask; the task queries remedies off the main thread,
 * and onPostExecute fills the grid, wires search and writes the normalized symptom text back into
 * symptomMap. The sort, filter and popup methods work on the list and adapter the task leaves, and
 * popup rows hand clicks to SymptomCheckClickListener. Back and Up return RESULT_OK only when
 * opened from the repertory with resultSet true.
 */
package com.cynonex.hompathbase.remedyview;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.remedy.binding.ItemBindingAdapter;
import app.remedy.binding.SearchTextWatcher;
import app.license.RepertoryBridge;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.remedyview.ClipboardStore.ClipboardSlot;

import java.util.ArrayList;
import java.util.HashMap;

public class SymptomData extends AppCompatActivity {
	LinearLayout menuLayout;
	/**
	 * Symptom fields from the "symptomMap" extra; after loading, its "fullSymptom" holds the
	 * normalized text the menu checks use.
	 */
	HashMap<String, String> symptomMap;
	private Toolbar toolbar;
	private String repertoryName;
	private RepertoryBridge dataHelper;
	private GridView remedyGrid;
	private TextView symptomNameLabel;
	private EditTextWithDeleteButton searchEdit;
	private ImageView symptomOptionButton;
	ImageView sortOptionButton;
	PopupWindow optionsPopup;
	/**
	 * Keys for the menu item maps, set in buildMenuItems and read back in showOptionsPopup: icon,
	 * title, check state.
	 */
	String[] mapKeys;
	FollowupManager followUpStore;
	int selectedIndex;
	ClipboardStore clipboardStore;
	/**
	 * Shared with the adapter; replaced by LoadSymptomTask on its background thread and sorted by
	 * sortRemedies.
	 */
	ArrayList<HashMap<String, String>> remedies;
	boolean sortEnabled = true;
	ItemBindingAdapter remedyAdapter;
	private SearchTextWatcher searchWatcher;
	private boolean isCovidCase;
	/**
	 * Set from the "isRep" extra; together with resultSet it decides whether leaving returns
	 * RESULT_OK.
	 */
	boolean isFromRepertory = false;
	boolean resultSet = false;
	/**
	 * Converts using the display density, e.g. 300 dp at density 2.0 gives 600 px; the cast drops
	 * any fraction.
	 */
	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
		return px;
	}

	public int getClipboardCount(ClipboardSlot slot) {
		return clipboardStore.getCount(slot);
	}

	/**
	 * Writes "Clip Board N [count]" with the slot's current count; for a slot not listed the label
	 * is left unchanged.
	 */
	public void updateClipboardLabel(TextView label, ClipboardSlot slot) {
		String labelText = "";
		switch (slot) {
		case clipboard1:
			labelText = "Clip Board 1 [" + getClipboardCount(ClipboardSlot.clipboard1) + "]";
			break;
		case clipboard2:
			labelText = "Clip Board 2 [" + getClipboardCount(ClipboardSlot.clipboard2) + "]";
			break;
		case clipboard3:
			labelText = "Clip Board 3 [" + getClipboardCount(ClipboardSlot.clipboard3) + "]";
			break;
		case clipboard4:
			labelText = "Clip Board 4 [" + getClipboardCount(ClipboardSlot.clipboard4) + "]";
			break;
		case clipboard5:
			labelText = "Clip Board 5 [" + getClipboardCount(ClipboardSlot.clipboard5) + "]";
			break;
		default:
			return;
		}
		label.setText(labelText);
	}

	/**
	 * Keeps the right-hand check mark and the clipboard entry in step, then redraws the label so
	 * its count follows the store.
	 */
	public void setClipboardChecked(TextView label, ClipboardSlot slot, String fullSymptom, boolean check) {
		if (check) {
			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0); // right
			clipboardStore.addSymptom(slot, fullSymptom);
		} else {
			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); // right
			clipboardStore.remove(slot, fullSymptom);
		}
		updateClipboardLabel(label, slot);
	}

	/**
	 * Removes "IsEnabled" and "fullSymptomString" from the caller's map before saving it. The
	 * duplicate check uses "fullSymptom", else "text", else an empty string; returns 0 when
	 * already recorded and 1 after saving.
	 */
	public int saveSymptom(HashMap<String, String> symptomData) {
		String fullSymptom;
		symptomData.remove("IsEnabled");
		symptomData.remove("fullSymptomString");
		if (!symptomData.containsKey("fullSymptom")) {
			if (!symptomData.containsKey("text"))
				fullSymptom = "";
			else
				fullSymptom = symptomData.get("text");
		} else {
			fullSymptom = symptomData.get("fullSymptom");
		}
		if (followUpStore.isSymptomAdded(fullSymptom)) {
			return 0;
		} else {
			followUpStore.saveRemedy(symptomData);
			return 1;
		}
	}

	/**
	 * 1 sorts by "levelNumber", any other value by "remedyName". A new adapter is built over the
	 * sorted list, and an existing search watcher is moved to it so typing keeps filtering the
	 * visible grid.
	 */
	public void sortRemedies(int sortBy) {
		if (sortBy == 1)
			AppUtils.sortByField(remedies, "levelNumber");
		else
			AppUtils.sortByField(remedies, "remedyName");
		remedyAdapter = new ItemBindingAdapter(SymptomData.this, remedies, R.layout.gv_item_layout,
				new String[] { "remedyName" }, new int[] { R.id.txt_remedy_item });
		remedyGrid.setAdapter(remedyAdapter);
		if (searchWatcher != null) {
			searchEdit.editText.removeTextChangedListener(searchWatcher);
			searchWatcher = new SearchTextWatcher(remedyAdapter);
			searchEdit.editText.addTextChangedListener(searchWatcher);
		}
	}

	/**
	 * Only 1 to 4 apply a filter, passed to the adapter's filter as the digit string; other values
	 * leave the grid as it is.
	 */
	public void filterRemedies(int filter) {
		if (filter == 1)
			remedyAdapter.getFilter().filter("1");
		if (filter == 2)
			remedyAdapter.getFilter().filter("2");
		if (filter == 3)
			remedyAdapter.getFilter().filter("3");
		if (filter == 4)
			remedyAdapter.getFilter().filter("4");
	}

	@Override
	public void onBackPressed() {
		// An open popup is closed first and the activity stays; only then does the repertory
		// result rule apply.
		if (optionsPopup != null && optionsPopup.isShowing()) {
			optionsPopup.dismiss();
		} else if (isFromRepertory && resultSet) {
			this.setResult(RESULT_OK);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_symptom_data);
		// Orientation is fixed from a boolean resource: portrait when it is true, landscape
		// otherwise.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setTitle("");
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle extras = getIntent().getExtras();
		// With no extras initViews is never called, so the grid stays empty and the helper fields
		// stay null.
		if (extras != null) {
			repertoryName = extras.getString("repertoryName");
			symptomMap = AppUtils.fromJson(extras.getString("symptomMap"));
			isCovidCase = extras.getBoolean("isCovidCase");
			if (extras.containsKey("isRep")) {
				isFromRepertory = extras.getBoolean("isRep");
			}
			initViews();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			// Up always finishes, but sets RESULT_OK only under the same condition as
			// onBackPressed.
			if (isFromRepertory && resultSet) {
				this.setResult(RESULT_OK);
			}
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds seven rows in fixed order: Record, Repertorisation and Clip Board 1 to 5. Each map
	 * holds the icon id, the title and a check value: a Boolean for Record and the clipboards, -1
	 * for Repertorisation. Clipboard titles carry the slot count, e.g. "Clip Board 3 [2]".
	 */
	public ArrayList<HashMap<String, Object>> buildMenuItems() {
		String[] menuTitles = { "Record", "Repertorisation", "Clip Board 1", "Clip Board 2", "Clip Board 3",
				"Clip Board 4", "Clip Board 5" };
		int[] menuIcons = { R.drawable.rep_1, R.drawable.rep_8, R.drawable.rep_2, R.drawable.rep_3, R.drawable.rep_4,
				R.drawable.rep_5, R.drawable.rep_6 };
		// Because the keys are assigned here, showOptionsPopup can read the maps only after this
		// call.
		mapKeys = new String[] { "u_id", "u_name", "u_image" };
		Object[] imgIds = { menuIcons[0], menuIcons[1], menuIcons[2], menuIcons[3], menuIcons[4], menuIcons[5],
				menuIcons[6] };
		ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();

		HashMap<String, Object> map = new HashMap<>();
		map.put(mapKeys[0], imgIds[0]);
		map.put(mapKeys[1], menuTitles[0]);
		map.put(mapKeys[2], followUpStore.isSymptomAdded(symptomMap.get("fullSymptom")));
		menuItems.add(map);

		map = new HashMap<>();
		map.put(mapKeys[0], imgIds[1]);
		map.put(mapKeys[1], menuTitles[1]);
		map.put(mapKeys[2], -1);
		menuItems.add(map);

		map = new HashMap<>();
		map.put(mapKeys[0], imgIds[2]);
		map.put(mapKeys[1], "Clip Board 1 [" + getClipboardCount(ClipboardSlot.clipboard1) + "]");
		map.put(mapKeys[2], clipboardStore.contains(ClipboardSlot.clipboard1, symptomMap.get("fullSymptom")));
		menuItems.add(map);

		map = new HashMap<>();
		map.put(mapKeys[0], imgIds[3]);
		map.put(mapKeys[1], "Clip Board 2 [" + getClipboardCount(ClipboardSlot.clipboard2) + "]");
		map.put(mapKeys[2], clipboardStore.contains(ClipboardSlot.clipboard2, symptomMap.get("fullSymptom")));
		menuItems.add(map);

		map = new HashMap<>();
		map.put(mapKeys[0], imgIds[4]);
		map.put(mapKeys[1], "Clip Board 3 [" + getClipboardCount(ClipboardSlot.clipboard3) + "]");
		map.put(mapKeys[2], clipboardStore.contains(ClipboardSlot.clipboard3, symptomMap.get("fullSymptom")));
		menuItems.add(map);

		map = new HashMap<>();
		map.put(mapKeys[0], imgIds[5]);
		map.put(mapKeys[1], "Clip Board 4 [" + getClipboardCount(ClipboardSlot.clipboard4) + "]");
		map.put(mapKeys[2], clipboardStore.contains(ClipboardSlot.clipboard4, symptomMap.get("fullSymptom")));
		menuItems.add(map);

		map = new HashMap<>();
		map.put(mapKeys[0], imgIds[6]);
		map.put(mapKeys[1], "Clip Board 5 [" + getClipboardCount(ClipboardSlot.clipboard5) + "]");
		map.put(mapKeys[2], clipboardStore.contains(ClipboardSlot.clipboard5, symptomMap.get("fullSymptom")));
		menuItems.add(map);

		return menuItems;
	}

	/**
	 * Builds a new popup each time, closing any open one first, and returns it unshown for the
	 * caller to display. Each non-empty map becomes a row; an empty map becomes a transparent
	 * spacer.
	 */
	public PopupWindow showOptionsPopup() {
		if (optionsPopup != null && optionsPopup.isShowing()) {
			optionsPopup.dismiss();
		}
		optionsPopup = new PopupWindow(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupLayout = inflater.inflate(R.layout.temp_dialog, null);
		menuLayout = (LinearLayout) popupLayout.findViewById(R.id.lnl_mains);
		ArrayList<HashMap<String, Object>> menuItems = buildMenuItems();
		for (HashMap itemDescription : menuItems) {
			if (!itemDescription.isEmpty()) {
				View subView = (View) getLayoutInflater().inflate(R.layout.utility_item, menuLayout, false);
				ImageView icon = (ImageView) subView.findViewById(R.id.u_icon);
				TextView label = (TextView) subView.findViewById(R.id.u_name);
				icon.setVisibility(View.GONE);
				icon.setImageResource((Integer) itemDescription.get(mapKeys[0]));
				label.setText((String) itemDescription.get(mapKeys[1]));
				label.setTag(subView);
				// The value is parsed as text, which is true only for Boolean true, so the -1 of
				// Repertorisation shows no mark.
				if (Boolean.parseBoolean("" + itemDescription.get(mapKeys[2])))
					label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_mark, 0); // right
				else
					label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); // right
				subView.setClickable(true);
				// The second setTag replaces the icon id, so the row's tag ends as its item map,
				// while the label's tag is its row view.
				subView.setTag(itemDescription.get(mapKeys[0]));
				subView.setOnClickListener(new SymptomCheckClickListener(this, subView));
				subView.setTag(itemDescription);
				menuLayout.addView(subView);
			} else {
				View subView = new View(this);
				subView.setBackgroundColor(Color.TRANSPARENT);
				menuLayout.addView(subView);
			}
		}
		popupLayout.setBackgroundColor(Color.WHITE);
		// Focusable lets the popup take key and touch focus; the width is 300 dp converted by
		// dpToPx.
		optionsPopup.setFocusable(true);
		optionsPopup.setWidth(dpToPx(300));
		optionsPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		optionsPopup.setContentView(popupLayout);
		return optionsPopup;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void initViews() {
		dataHelper = new RepertoryBridge(SymptomData.this);
		followUpStore = new FollowupManager(SymptomData.this);
		clipboardStore = new ClipboardStore();
		remedyGrid = (GridView) findViewById(R.id.gv_rep_remedy_data);
		searchEdit = (EditTextWithDeleteButton) findViewById(R.id.edt_search);
		symptomNameLabel = (TextView) findViewById(R.id.txt_symptom_name);
		sortOptionButton = (ImageView) findViewById(R.id.imgv_sort_opt);
		symptomOptionButton = (ImageView) findViewById(R.id.imgv_symptom_opt);
		sortOptionButton.setOnClickListener(new SortMenuOpener(this));
		symptomOptionButton.setOnClickListener(new DropDownOpener(this));
		remedies = new ArrayList<>();
		new LoadSymptomTask().execute();
	}

	/**
	 * Runs the remedy query off the main thread and binds the result on it. fullSymptom starts
	 * empty and stays so when symptomMap has neither key.
	 */
	class LoadSymptomTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
		String fullSymptom = "";
		final SymptomData symptom = SymptomData.this;

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
			int remediesType;
			if (symptomMap.containsKey("fullSymptom")) {
				fullSymptom = symptomMap.get("fullSymptom");
				// Text without "[" is rebuilt: split at the first colon, the first part trimmed
				// and its first character dropped, e.g. repertory "Rep" and "*Mind: pain" give
				// "[Rep ] [Mind] pain".
				if (!fullSymptom.contains("[")) {
					String[] tempKeys = fullSymptom.split(":", 2);
					fullSymptom = String.format("[%s ] [%s]%s", repertoryName,
							tempKeys[0].trim().subSequence(1, tempKeys[0].trim().length()).toString().trim(),
							tempKeys[1]);
				}
				remediesType = 144000;
				String criteria = symptomMap.get("remedy");
				remedies = dataHelper.fetchRecords(remediesType, new String[] { criteria });
			} else if (symptomMap.containsKey("text")) {
				fullSymptom = symptomMap.get("text");
				// Both query numbers switch on isCovidCase.
				int symptomTags = isCovidCase ? 550002 : 250002;
				int remediesTags = isCovidCase ? 353000 : 153000;
				String symptomNumber = symptomMap.get("lineNumber");
				String criteria = symptomNumber;
				// The symptom record is looked up by "lineNumber", and its "data" value is stored
				// as "remedy" in symptomMap before the remedies are fetched with the same number.
				HashMap<String, String> symptomData = dataHelper.fetchRecord(symptomTags, new String[] { criteria });
				String remedyCode = symptomData.get("data");
				symptomMap.put("remedy", remedyCode);
				criteria = symptomNumber;
				remedies = dataHelper.fetchRecords(remediesTags, new String[] { criteria });
			}
			return remedies;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			// Shows the symptom with its remedy count, e.g. 12 remedies give "[Rep ] [Mind] pain
			// (12)".
			symptomNameLabel.setText(String.format("%s (%d)", fullSymptom, remedies.size()));
			// Writing these back lets later menu checks find the normalized text.
			symptomMap.put("repertoryName", repertoryName);
			symptomMap.put("fullSymptom", fullSymptom);
			remedyAdapter = new ItemBindingAdapter(SymptomData.this, remedies, R.layout.gv_item_layout,
					new String[] { "remedyName" }, new int[] { R.id.txt_remedy_item });
			remedyGrid.setAdapter(remedyAdapter);
			// Remedy taps and search filtering are wired only now that the adapter exists;
			// sortRemedies moves searchWatcher only once it is set here.
			remedyGrid.setOnItemClickListener(new RemedyItemClickListener(this));
			searchWatcher = new SearchTextWatcher(remedyAdapter);
			searchEdit.editText.setHint("Enter remedy name here...");
			searchEdit.editText.addTextChangedListener(searchWatcher);
		}
	}
}

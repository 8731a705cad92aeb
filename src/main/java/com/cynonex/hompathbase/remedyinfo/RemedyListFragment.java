/*
 * Fragment that shows one remedy list, chosen by the "listType" argument, in single- or
 * multi-select mode with a search box. onActivityCreated reads the argument and calls bindViews,
 * which wires the activity's views to listener classes that share this fragment's fields, then
 * calls setupList. setupList rebuilds the adapter and search watcher on every call, including each
 * time the select and cancel labels switch mode. Taps and the selected-remedies button report back
 * through RemedyClickListener and SelectedRemediesListener.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.remedy.binding.SearchTextWatcher;
import app.element.RemedyEntity;
import app.license.ErrorCodeTable;
import app.license.RemedyPageBuilder;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists remedies for the listType given in the "listType" argument. The object from getActivity() must
 * implement both listener interfaces.
 */
public class RemedyListFragment extends android.support.v4.app.Fragment {
	/**
	 * Row map keys from ErrorCodeTable for the current list type: index 0 is read as the remedy
	 * number, index 1 as the name that is shown and sorted.
	 */
	String[] columnKeys;
	int listType;
	private SearchTextWatcher searchWatcher;
	RemedyClickListener remedyClickListener;
	SelectedRemediesListener selectedRemediesListener;
	ListView remedyListView;
	private EditText searchEdit;
	private Button selectedButton;
	TextView selectLabel, cancelLabel;
	/**
	 * Read by the item and button listeners to decide what they report; only setupList changes it.
	 */
	boolean multiSelect = false;
	private SimpleAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new RemedyItemClickListener(this);
	private View.OnClickListener selectClickListener = new SelectModeOnClickListener(this);
	private View.OnClickListener cancelClickListener = new SelectModeOffClickListener(this);

	static {
		// Loads the native library once, when the class is first initialised.
		System.loadLibrary("HompathModule");
	}

	public static interface SelectedRemediesListener {
		void onSelectedRemediesClick(int listType, ArrayList<HashMap<String, String>> checkedData);
	}

	public static interface RemedyClickListener {
		void onRemedyClick2(int listType, RemedyEntity remedyEntity);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void setupList(boolean canChooseMore, int listType) {
		RemedyPageBuilder builder;
		this.multiSelect = canChooseMore;
		builder = new RemedyPageBuilder(getActivity());
		ArrayList<HashMap<String, String>> abcArray = builder.fetchList(120000);
		int layoutResId;
		// The activated layout, available from Honeycomb, highlights the one chosen row; older
		// versions use the plain item layout.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			layoutResId = android.R.layout.simple_list_item_activated_1;
		} else {
			layoutResId = android.R.layout.simple_list_item_1;
		}
		columnKeys = ErrorCodeTable.lookupStrings(listType);
		// Entries whose name starts with a digit go to the end of the list
		ArrayList<HashMap<String, String>> sorted = new ArrayList<>();
		for (HashMap m : abcArray) {
			if (Character.isDigit(((String) m.get(columnKeys[1])).charAt(0))) {
				sorted.add(m);
			}
		}
		// removeAll then addAll keeps the order within each group, e.g. Aconite, 2X, Belladonna
		// becomes Aconite, Belladonna, 2X.
		abcArray.removeAll(sorted);
		abcArray.addAll(sorted);
		if (!multiSelect) {
			adapter = new SimpleAdapter(getActivity(), // Context.
					abcArray, layoutResId, new String[] { columnKeys[1] }, new int[] { android.R.id.text1 });
			remedyListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else {
			adapter = new SimpleAdapter(getActivity(), abcArray, android.R.layout.simple_list_item_multiple_choice,
					new String[] { columnKeys[1] }, new int[] { android.R.id.text1 });
			remedyListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}
		remedyListView.setAdapter(adapter);
		// The old watcher still filters the previous adapter, so it is detached before the new one
		// is added; otherwise every mode switch would stack another watcher.
		if (searchWatcher != null) {
			searchEdit.removeTextChangedListener(searchWatcher);
		}
		searchWatcher = new SearchTextWatcher(adapter);
		searchEdit.addTextChangedListener(searchWatcher);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
		super.onCreateView(inflater, container, savedState);
		// Returns the inflated view without keeping references to its children.
		View remedyListView = inflater.inflate(R.layout.remedy_list_fragment, container, false);
		return remedyListView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both casts must succeed; a failing one is rethrown with the activity's name so the
		// missing interface shows in the message.
		try {
			remedyClickListener = (RemedyClickListener) getActivity();
			selectedRemediesListener = (SelectedRemediesListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement remedyClickListener or selectedRemedyTabClickListener");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Bundle args = getArguments();
		// Without arguments nothing is bound and the list stays empty.
		if (args != null) {
			listType = args.getInt("listType");
			bindViews(listType);
		}
	}

	public void bindViews(int listType) {
		// Views are looked up through getActivity(), so they must already exist there when this runs.
		remedyListView = (ListView) getActivity().findViewById(R.id.listView_rl);
		searchEdit = (EditText) getActivity().findViewById(R.id.edt_rl_search);
		cancelLabel = (TextView) getActivity().findViewById(R.id.lbl_rl_cancel);
		selectLabel = (TextView) getActivity().findViewById(R.id.lbl_rl_select);
		cancelLabel.setOnClickListener(cancelClickListener);
		selectLabel.setOnClickListener(selectClickListener);
		remedyListView.setOnItemClickListener(itemClickListener);
		selectedButton = (Button) getActivity().findViewById(R.id.btn_selected_remedies);
		selectedButton.setOnClickListener(new SelectedRemediesClickListener(RemedyListFragment.this));
		// multiSelect keeps its current value, which is false on the first bind.
		setupList(multiSelect, listType);
	}

}

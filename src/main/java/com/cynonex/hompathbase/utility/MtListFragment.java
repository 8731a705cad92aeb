/*
 * Shows a searchable single-choice list of records for a numeric code, with a live count, and
 * reports the tapped row to the host activity through MtSelectionListener. The code comes from the
 * "Type" argument once the activity is created, or from the two buttons, which reload with 110007
 * or 110008. Each load looks up column names for the code, fetches the rows, builds a
 * FilterableListAdapter that calls back onDataSizeChanged after filtering, and moves the search
 * watcher to the new adapter.
 */
package com.cynonex.hompathbase.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.remedy.binding.SearchTextWatcher;
import app.license.ContentFormatter;
import app.license.ErrorCodeTable;
import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MtListFragment extends Fragment implements
		View.OnClickListener,FilterableListAdapter.ItemCountListener {

	private ListView lstData;
	private TextView txtCounter;
	private EditTextWithDeleteButton edtSearch;
	private String[] args = null;
	private SearchTextWatcher watcher;
	FilterableListAdapter adapter;
	/**
	 * Set in onAttach to the host activity; MtListItemClickListener sends each selection through
	 * it.
	 */
	MtSelectionListener mtSelectionListener;
	/**
	 * The current code and its column names. The click listener reads both to pick the event code
	 * and to take the id (columns[0]) and label (columns[1]) from the tapped row.
	 */
	int type;
	String[] columns;
	public interface MtSelectionListener {
		public void onMtSelected(int type, String[] strIds, String title);
	}

	/**
	 * Loads the native library when the class is first initialized; if it cannot be found,
	 * initialization fails with UnsatisfiedLinkError.
	 */
	static
	{
		System.loadLibrary("HompathModule");
	}

	
	private AdapterView.OnItemClickListener itemClickListener = new MtListItemClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		return inflater.inflate(R.layout.utility_mt_list, container, false);
	}
	
	
	/**
	 * Called by the adapter after each filter pass; scrolling to the top keeps the first matching
	 * rows in view.
	 */
	@Override
	public void onDataSizeChanged(int size) {
		if (lstData!=null)
			lstData.smoothScrollToPosition(0);
		txtCounter.setText("Count : " + size);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void loadMtList(int code, String[] whereArgs) {
		this.type = code;
		this.args = whereArgs;
		// columns[1] is the key shown in each row and columns[0] the id key, so the entry for the
		// code needs at least two names.
		columns = ErrorCodeTable.lookupStrings(type);
		
		HompathDataStore formatter = new ContentFormatter(getActivity());
		
		// These views are looked up in the activity's layout rather than in this fragment's own
		// view, so they must already exist there when a load runs.
		txtCounter = (TextView) getActivity().findViewById(R.id.txt_conter);
		edtSearch = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_search);		
		lstData = (ListView) getActivity().findViewById(R.id.lv_util_mt);		
		lstData.setOnItemClickListener(itemClickListener);
		lstData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// On API 11 and later the activated row layout keeps the single checked row highlighted.
		int layout = (android.os.Build.VERSION.SDK_INT >= 11) ? android.R.layout.simple_list_item_activated_1
				: android.R.layout.simple_list_item_1;
		ArrayList<HashMap<String, String>> list = formatter.fetchRecords(type,
					args);
		adapter = new FilterableListAdapter(getActivity(), list,
				layout, new String[] { columns[1] },
				new int[] { android.R.id.text1 }, this);

		txtCounter.setText("Count : " + list.size());
		lstData.setAdapter(adapter);
		// Removing the old watcher stops search text from still filtering the previous adapter
		// after a reload.
		if (watcher != null)
			edtSearch.editText.removeTextChangedListener(watcher);
		watcher = new SearchTextWatcher(adapter);
		edtSearch.editText.addTextChangedListener(watcher);
		// Only when the activity has the detail container is the first row clicked, so the detail
		// pane fills at once. For example, loading 110007 with three rows clicks row 0, which
		// reports 210003.
		if (getActivity().findViewById(R.id.utility_data_fragment) != null && !list.isEmpty())
			lstData.performItemClick(lstData, 0,
					lstData.getItemIdAtPosition(0));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Fails fast with ClassCastException if the host does not implement
			// MtSelectionListener.
			mtSelectionListener = (MtSelectionListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement mtListSelectionListener");
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().findViewById(R.id.btn_extrnal).setOnClickListener(this);
		getActivity().findViewById(R.id.btn_intrnal).setOnClickListener(this);
		// Without arguments nothing loads until a button is pressed; "Args" is optional and
		// otherwise leaves args null.
		Bundle args = getArguments();
		if (args != null) {
			type = args.getInt("Type");
			if (args.containsKey("Args"))
				this.args = args.getStringArray("Args");
			loadMtList(type, this.args);
		}
	}
	
	@Override
	public void onClick(View v) {
		
		
		// The search box is cleared before the reload, so the new list starts unfiltered.
		edtSearch.editText.setText("");
		switch (v.getId()) {

		
		case R.id.btn_intrnal:
			loadMtList(110007, null);
			break;

		case R.id.btn_extrnal:
			loadMtList(110008, null);
			
			break;
		}
	}
}

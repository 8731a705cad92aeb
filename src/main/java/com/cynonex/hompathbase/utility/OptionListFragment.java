/*
 * Shows a fixed menu of utility sections as a single-choice list and passes the chosen section's
 * numeric code to the host activity through OptionSelectionListener. The rows are built in code,
 * each a map from "u_id" to a code and from "u_name" to a label. OptionItemClickListener reads the
 * code back when a row is tapped, and onActivityCreated builds the list once the activity's views
 * exist.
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
import android.widget.SimpleAdapter;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionListFragment extends Fragment {

	private ListView lstData;
	
	OptionSelectionListener optionListener;
	/**
	 * Filled by buildOptionList, with columns[0] as the code key and columns[1] as the label key;
	 * it stays null until the first build, which the click listener relies on.
	 */
	String[] columns;
	
	public interface OptionSelectionListener {
		public void onOptionSelected(int type);
	}

	private AdapterView.OnItemClickListener itemClickListener = new OptionItemClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		return inflater.inflate(R.layout.utility_list, container, false);
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// Fails fast with ClassCastException if the host does not implement
			// OptionSelectionListener.
			optionListener = (OptionSelectionListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnConditionSelectedListener");
		}

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadOptionList();
		

	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void loadOptionList() {

		// The list view is looked up in the activity, so lv_utility_option must be in the
		// activity's layout by the time onActivityCreated runs.
		lstData = (ListView) getActivity().findViewById(R.id.lv_utility_option);
		lstData.setOnItemClickListener(itemClickListener);
		lstData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		// On API 11 and later the activated row layout keeps the chosen option highlighted.
		int layout = (android.os.Build.VERSION.SDK_INT >= 11) ? android.R.layout.simple_list_item_activated_1
				: android.R.layout.simple_list_item_1;
		ArrayList<HashMap<String, Object>> optionList = buildOptionList();
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), optionList,
				layout, new String[] { columns[1] },
				new int[] { android.R.id.text1 });

		lstData.setAdapter(adapter);

	}
	
	/**
	 * Returns seven rows in display order, each in its own map so rows share no entries. Codes are
	 * stored as Integer objects, which is why the click handler converts them through a string.
	 */
	public ArrayList<HashMap<String, Object>> buildOptionList() {
		// This also sets the shared column keys that the adapter and the click listener read.
		columns = new String[]{"u_id", "u_name"};
		ArrayList<HashMap<String, Object>> optionlist = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item = new HashMap<String, Object>();

		item.put(columns[0], 110000);
		item.put(columns[1], "Patient Instructions");
		optionlist.add(item);
		
		item = new HashMap<String, Object>();
		item.put(columns[0], 110005);
		item.put(columns[1], "Diet n Nutrition Tips");
		optionlist.add(item);

		item = new HashMap<String, Object>();
		item.put(columns[0], 110006);
		item.put(columns[1], "Allopathic Drug Data");
		optionlist.add(item);

		item = new HashMap<String, Object>();
		item.put(columns[0], 110008);
		item.put(columns[1], "Mother Tincture");
		optionlist.add(item);

		item = new HashMap<String, Object>();
		item.put(columns[0], 110009);
		item.put(columns[1], "Prophalaxis");
		optionlist.add(item);

		item = new HashMap<String, Object>();
		item.put(columns[0], 110010);
		item.put(columns[1], "Therapeutics");
		optionlist.add(item);

		item = new HashMap<String, Object>();
		item.put(columns[0], 110011);
		item.put(columns[1], "Group Symptoms");
		optionlist.add(item);

		return optionlist;
	}
}

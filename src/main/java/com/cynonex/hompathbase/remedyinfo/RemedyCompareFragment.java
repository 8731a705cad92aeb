/*
 * Shows remedy rows passed serialized under the selectedRemedy argument and lets the user switch
 * between single-choice and multi-choice modes, with a search box. setup finds the views in the
 * activity and attaches one listener per label, and loadList rebuilds the adapter over the shared
 * remedies list on each mode change. The select and cancel listeners switch modes, and the clear
 * listener deletes checked rows from remedies. A single tap reports the row's key through
 * RemedyListFragment.RemedyClickListener, and the remedies button returns through
 * RemedyCompareTabListener.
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

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.license.ErrorCodeTable;
import app.remedy.binding.SearchTextWatcher;

public class RemedyCompareFragment extends android.support.v4.app.Fragment {

	RemedyListFragment.RemedyClickListener remedyListener;
	RemedyCompareTabListener tabListener;
	// all views
	ListView listView;
	private EditText searchEdit;
	private SearchTextWatcher searchWatcher;
	/**
	 * Package-visible so the clear listener can notify it after deleting from remedies, the list
	 * this adapter is built on.
	 */
	SimpleAdapter adapter;
	private Button btnRemedies;
	TextView selectLabel;
	TextView cancelLabel;
	private TextView clearLabel;
	private TextView compareLabel;
	// data structures
	public ArrayList<HashMap<String, String>> remedies;
	/**
	 * Set by loadList; the item click listener acts only while it is false.
	 */
	boolean multiSelect = false;
	String[] columnNames = null;
	/**
	 * List type from the arguments, reused by the back, select and cancel listeners.
	 */
	int listType = 0;
	// listeners
	private AdapterView.OnItemClickListener itemClickListener = new RemedyCompareItemClickListener(this);
	private View.OnClickListener selectClickListener = new RemedyCompareSelectClickListener(this);
	private View.OnClickListener cancelClickListener = new RemedyCompareCancelClickListener(this);
	private View.OnClickListener clearClickListener = new RemedyCompareClearClickListener(this);
	private View.OnClickListener compareClickListener = new RemedyCompareNoOpClickListener(this);

	// initial loading
	private void setup(int listType, ArrayList<HashMap<String, String>> remedies) {

		this.listType = listType;
		// get all views
		listView = (ListView) getActivity().findViewById(R.id.listView_rc);
		searchEdit = (EditText) getActivity().findViewById(R.id.edt_rc_search);
		cancelLabel = (TextView) getActivity().findViewById(R.id.lbl_rc_cancel);
		selectLabel = (TextView) getActivity().findViewById(R.id.lbl_rc_select);
		clearLabel = (TextView) getActivity().findViewById(R.id.lbl_rc_clear);
		compareLabel = (TextView) getActivity().findViewById(R.id.lbl_rc_compare);

		cancelLabel.setOnClickListener(cancelClickListener);
		selectLabel.setOnClickListener(selectClickListener);
		clearLabel.setOnClickListener(clearClickListener);
		compareLabel.setOnClickListener(compareClickListener);

		btnRemedies = (Button) getActivity().findViewById(R.id.btn_remedies);
		btnRemedies.setOnClickListener(new RemedyCompareBackClickListener(this));

		// Starts in whatever mode multiSelect holds, which is false for a new fragment.
		loadList(this.listType, this.multiSelect);
	}

	/**
	 * Called again by the select and cancel listeners; each call builds a new adapter over the
	 * same remedies list, so rows deleted by the clear listener stay gone.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	void loadList(int listType, boolean isMulti) {
		// getting field names
		columnNames = ErrorCodeTable.lookupStrings(listType);
		this.multiSelect = isMulti;
		// choose layout based on API
		int selectionMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;

		// Only single mode installs the item click listener. It stays attached after a switch to
		// multi mode, where it ignores taps because multiSelect is true.
		if (!this.multiSelect) {
			adapter = new SimpleAdapter(getActivity(), remedies, selectionMode, new String[]{columnNames[1]}, new int[]{android.R.id.text1});
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			// add listeners
			listView.setOnItemClickListener(itemClickListener);
		} else {
			adapter = new SimpleAdapter(getActivity(), remedies, android.R.layout.simple_list_item_multiple_choice, new String[]{columnNames[1]}, new int[]{android.R.id.text1});
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}

		listView.setAdapter(adapter);
		// add search
		if (searchWatcher != null) {
			// The old watcher is taken off first, so the search box drives only the current
			// adapter and not one from an earlier mode.
			searchEdit.removeTextChangedListener(searchWatcher);
		}
		searchWatcher = new SearchTextWatcher(adapter);
		searchEdit.addTextChangedListener(searchWatcher);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.remedy_compare_list_fragment, container, false);
		return v;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The object from getActivity() must implement both interfaces. A failed cast is rethrown with
			// the activity named in the message.
			remedyListener = (RemedyListFragment.RemedyClickListener) getActivity();
			tabListener = (RemedyCompareTabListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement remedyClickListener or remedyTabClickListener");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without arguments setup never runs, so no views are looked up and the labels get no
		// listeners.
		Bundle args = getArguments();
		if (args != null) {
			// This list becomes the shared remedies list that every adapter and the clear listener
			// work on.
			remedies = (ArrayList<HashMap<String, String>>) args.getSerializable("selectedRemedy");
			listType = args.getInt("listType");
			setup(listType, remedies);
		}
	}

	/**
	 * Implemented by the host activity; it receives the list type when the remedies button is
	 * pressed.
	 */
	public interface RemedyCompareTabListener {
		public void onCompareTabChosen(int listParam);
	}
}

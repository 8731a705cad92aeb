/*
 * Shows a searchable single-choice list of records for a code, with a live count and a header
 * naming the active filter, and reports taps to the host through PiSelectionListener. The Organs
 * and Category buttons open a dialog of choices. Picking one stores "title : choice" in
 * selectedTitle and reloads the list with code 110001 or 110002, filtered by the choice's id;
 * Reset reloads with 110000. Each load rebuilds the adapter and moves the search watcher to it.
 */
package com.cynonex.hompathbase.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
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

public class PiListFragment extends Fragment implements
		android.view.View.OnClickListener,FilterableListAdapter.ItemCountListener {

	private ListView lstData;
	private TextView txtCounter;
	/**
	 * The header view, set again on every load and by DialogItemClickListener after a dialog pick.
	 */
	TextView headerView;
	private EditTextWithDeleteButton edtSearch;
	private String[] args = null;
	private SearchTextWatcher watcher;
	int type;
	String[] columns;
	/**
	 * piAdapter backs the main list; dialogAdapter backs the selection dialog and is replaced each
	 * time the dialog opens.
	 */
	FilterableListAdapter piAdapter, dialogAdapter;
	PiSelectionListener listener;
	/**
	 * Static, so the chosen title is shared by every instance of this fragment and outlives any
	 * one of them.
	 */
	static String selectedTitle;
	/**
	 * The current selection dialog; DialogItemClickListener dismisses it on a pick.
	 */
	Dialog dialog;

	/**
	 * Loads the native library when the class is first initialized; if it cannot be found,
	 * initialization fails with UnsatisfiedLinkError.
	 */
	static
	{
		System.loadLibrary("HompathModule");
	}

	public interface PiSelectionListener {
		public void onPiSelected(int type, String[] strIds, String title);
	}


	private AdapterView.OnItemClickListener itemClickListener = new PiItemClickListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		return inflater.inflate(R.layout.utility_pi_list, container, false);
	}
	
	/**
	 * Called by the main list's adapter after each filter pass; it scrolls to the top and updates
	 * the counter.
	 */
	@Override
	public void onDataSizeChanged(int size) {
		if (lstData!=null)
			lstData.smoothScrollToPosition(0);
		txtCounter.setText("Count : " + size);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void loadPiList(int code, String[] whereArgs) {
		this.type = code;
		this.args = whereArgs;
		// columns[1] is the displayed key and the value PiItemClickListener sends, so the entry
		// for the code needs at least two names.
		columns = ErrorCodeTable.lookupStrings(type);
		
		HompathDataStore formatter = new ContentFormatter(getActivity());
		
		
		headerView = (TextView) getActivity().findViewById(R.id.txt_pi_header);
		// When a dialog pick triggers the load, selectedTitle is already set, so the header reads,
		// for example, "Organs : choice" over the new list.
		headerView.setText(selectedTitle);

		txtCounter = (TextView) getActivity().findViewById(R.id.txt_conter);

		edtSearch = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_search);
		lstData = (ListView) getActivity().findViewById(R.id.lv_util_pi);

		lstData.setOnItemClickListener(itemClickListener);
		lstData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		int layout = (android.os.Build.VERSION.SDK_INT >= 11) ? android.R.layout.simple_list_item_activated_1
				: android.R.layout.simple_list_item_1;
		ArrayList<HashMap<String, String>> list = formatter.fetchRecords(type,
					args);
		piAdapter = new FilterableListAdapter(getActivity(), list,
				layout, new String[] { columns[1] },
				new int[] { android.R.id.text1 }, this);

		txtCounter.setText("Count : " + list.size());
		lstData.setAdapter(piAdapter);
		// Removing the old watcher stops search text from still filtering the previous adapter.
		if (watcher != null)
			edtSearch.editText.removeTextChangedListener(watcher);
		watcher = new SearchTextWatcher(piAdapter);
		edtSearch.editText.addTextChangedListener(watcher);
		// Only when the activity has the detail container is the first row clicked, so the detail
		// pane fills; for example, it reports 210000 with row 0's value.
		if (getActivity().findViewById(R.id.utility_data_fragment) != null && !list.isEmpty())
			lstData.performItemClick(lstData, 0,
					lstData.getItemIdAtPosition(0));

	}

	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			listener = (PiSelectionListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement PiSubListSelectionListener");
		}

	}

	

	/**
	 * Opens a dialog listing the choices fetched for the given type, with its own search box and a
	 * title that tracks the filtered count. Any dialog still showing is closed first, so only one
	 * is open at a time.
	 */
	public void showSelectionDialog(final String title, final int type) {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(
						Context.INPUT_METHOD_SERVICE);
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.grid_dialog);
		TextView txtTitle = (TextView) dialog
				.findViewById(R.id.txt_dialog_title);
		txtTitle.setText(title);
		EditTextWithDeleteButton dialogEdtSearch = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
		dialogEdtSearch.setVisibility(View.VISIBLE);

		ListView lstDialogData = (ListView) dialog
				.findViewById(R.id.grd_dialog);
		lstDialogData.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		
		HompathDataStore formatter = new HompathDataStore(getActivity());
		// Each row carries "id" and "text"; the adapter shows "text", and DialogItemClickListener
		// passes "id" as the filter argument.
		ArrayList<HashMap<String, String>> list = formatter.fetchList(type);
		
		 
			// DialogCountCallback rewrites the dialog title whenever the filter changes the count.
			dialogAdapter = new FilterableListAdapter(
					getActivity(), list,
					R.layout.list_item_normal, new String[] { "text" },
					new int[] { android.R.id.text1 },
					new DialogCountCallback(this, txtTitle, title));
		
		// This sets the starting count before any search text is typed, for example "Organs (25)"
		// for 25 rows.
		txtTitle.setText(String.format("%s (%d)", title, dialogAdapter.getCount()));
		SearchTextWatcher dialogWatcher = new SearchTextWatcher(dialogAdapter);
		dialogEdtSearch.editText.addTextChangedListener(dialogWatcher);
		lstDialogData.setAdapter(dialogAdapter);
		lstDialogData.requestFocus();
		dialog.show();
		// The listener carries the dialog type, so a pick reloads the matching list code.
		lstDialogData
				.setOnItemClickListener(new DialogItemClickListener(this, type, title));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().findViewById(R.id.btn_organ).setOnClickListener(this);
		getActivity().findViewById(R.id.btn_reset).setOnClickListener(this);
		getActivity().findViewById(R.id.btn_system).setOnClickListener(this);
		// Without arguments nothing loads until a button is pressed; "Args" is optional and
		// otherwise leaves args null.
		Bundle args = getArguments();
		if (args != null) {
			type = args.getInt("Type");
			if (args.containsKey("Args"))
				this.args = args.getStringArray("Args");
			loadPiList(type, this.args);
		}

	}

	@Override
	public void onClick(View v) {
		// The header is hidden on every button press, and a dialog pick shows it again.
		getActivity().findViewById(R.id.lnl_pi_header).setVisibility(View.GONE);
		switch (v.getId()) {

		case R.id.btn_organ:
			showSelectionDialog("Organs", 110003);

			break;

		case R.id.btn_reset:
			getActivity().findViewById(R.id.lnl_pi_header).setVisibility(
					View.GONE);
			// Reset passes null arguments to load the unfiltered 110000 list; selectedTitle is
			// left as it was and still set on the hidden header.
			loadPiList(110000, null);
			break;

		case R.id.btn_system:
			showSelectionDialog("Category", 110004);

			break;

		}
	}
}

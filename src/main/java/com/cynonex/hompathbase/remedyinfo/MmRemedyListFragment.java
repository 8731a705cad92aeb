/*
 * Lists the records of one list type, fetched with the materia medica string and, when an entity
 * is given, its name, and shows each row's second-column value. onActivityCreated reads the list
 * type and JSON entity from the arguments and calls loadRemedies. loadRemedies finds the views in
 * the activity, wires MmRemedyItemClickListener and MmBooksClickListener, and has loadList fetch,
 * reorder and bind the rows. Taps and the books button reach the activity through
 * MmRemedySelectionListener and MmRemedyTabListener.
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

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.element.RemedyEntity;
import app.license.ErrorCodeTable;
import app.license.HompathDataStore;
import app.license.RemedyPageBuilder;
import app.remedy.binding.SearchTextWatcher;
import app.session.JsonUtils;

public class MmRemedyListFragment extends android.support.v4.app.Fragment {

	/* BEGIN JNI CODE */
	static {
		// Runs once, when the class is initialized, so the native library HompathModule is loaded
		// before any instance is used.
		System.loadLibrary("HompathModule");
	}

	/* END JNI CODE */
	MmRemedySelectionListener remedyListener;
	MmRemedyTabListener tabListener;
	private ListView listView;
	private EditText searchEdit;
	private SearchTextWatcher searchWatcher;
	private SimpleAdapter adapter;
	private Button btnMmBooks;
	// type of display page
	private int listType;
	/**
	 * Column keys for the current list type: index 0 and index 1 fill a tapped entity's code and
	 * subtitle, and index 1 is also the shown row text and the digit-sort key.
	 */
	String[] columnNames;
	/**
	 * When true the list uses check boxes and MmRemedyItemClickListener ignores taps.
	 */
	boolean multiSelect = false;
	// event listener
	private AdapterView.OnItemClickListener itemClickListener = new MmRemedyItemClickListener(this);
	/**
	 * Entity from the arguments; when non-null it switches the fetch to the two-argument form and
	 * makes taps call onRemedyChosen2.
	 */
	RemedyEntity selectedEntity;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void loadList(boolean isMultiple, int listType, RemedyEntity entity) {
		this.multiSelect = isMultiple;
		// get all data
		HompathDataStore storage = new RemedyPageBuilder(getActivity());
		ArrayList<HashMap<String, String>> remedies;
		if (selectedEntity == null) {
			remedies = storage.fetchRecords(listType, new String[]{getString(R.string.cMateriaMedica)});
		} else {
			// With an entity, its name joins the materia medica string as a second filter
			// argument.
			remedies = storage.fetchRecords(listType, new String[]{getString(R.string.cMateriaMedica), entity.name});
		}
		// From Honeycomb on, the activated layout keeps the chosen row highlighted in
		// single-choice mode; older versions get the plain layout.
		int selectionMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
		// getting field names
		columnNames = ErrorCodeTable.lookupStrings(listType);

		// Rows whose shown value starts with a digit move after all others, and each group keeps
		// its fetched order: A, 2B, C becomes A, C, 2B. Every row needs a non-empty value under
		// columnNames[1].
		ArrayList<HashMap<String, String>> digits = new ArrayList<HashMap<String, String>>();
		// find digit values and move them to the end
		for (HashMap<String, String> i : remedies) {
			String id = i.get(columnNames[1]);
			if (Character.isDigit(id.charAt(0))) {
				digits.add(i);
			}
		}
		remedies.removeAll(digits);
		remedies.addAll(digits);

		if (!this.multiSelect) {
			adapter = new SimpleAdapter(getActivity(), remedies, selectionMode, new String[]{columnNames[1]}, new int[]{android.R.id.text1});
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else {
			adapter = new SimpleAdapter(getActivity(), remedies, android.R.layout.simple_list_item_multiple_choice, new String[]{columnNames[1]}, new int[]{android.R.id.text1});
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		}

		listView.setAdapter(adapter);
		// add search
		searchWatcher = new SearchTextWatcher(adapter);
		searchEdit.addTextChangedListener(searchWatcher);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.mm_remedy_list_fragment, container, false);
		return view;
	}

	/**
	 * Looks the views up through the activity, so it must be called once they are in the
	 * activity's view hierarchy.
	 */
	public void loadRemedies(int listType, RemedyEntity entity) {
		listView = (ListView) getActivity().findViewById(R.id.listView_mm_remedy);
		searchEdit = (EditText) getActivity().findViewById(R.id.edt_mm_search);
		listView.setOnItemClickListener(itemClickListener);
		btnMmBooks = (Button) getActivity().findViewById(R.id.btn_mm_books);
		btnMmBooks.setOnClickListener(new MmBooksClickListener(this));
		// get all remedies
		loadList(multiSelect, listType, entity);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The object from getActivity() must implement both listener interfaces. A failed cast is rethrown
		// with the activity named in the message.
		try {
			remedyListener = (MmRemedySelectionListener) getActivity();
			tabListener = (MmRemedyTabListener) getActivity();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement remedyClickListener or selectedRemedyTabClickListener");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments nothing is loaded and the list stays empty.
		if (args != null) {
			listType = args.getInt("listType");
			// Unlike the book list, the entity is read whether or not the key exists, so with no
			// key selectedEntity depends on what JsonUtils.fromJson returns for a null string.
			selectedEntity = (RemedyEntity) JsonUtils.fromJson(args.getString("remedyInfoEntity"), RemedyEntity.class);
			loadRemedies(listType, selectedEntity);
		}
	}

	/**
	 * This interface must be implemented by activities that contain this fragment to allow an
	 * interaction in this fragment to be communicated to the activity.
	 */
	public interface MmRemedySelectionListener {
		public void onRemedyChosen2(int listType, RemedyEntity remedy);

		public void onRemedyAdded(int listType, RemedyEntity remedy);
	}

	/**
	 * Implemented by the host activity; MmBooksClickListener calls it with 130001.
	 */
	public interface MmRemedyTabListener {
		public void onRemedyTabChosen(int listType);
	}
}

/*
 * Shows a searchable single-choice list of records for one type, read from the fragment arguments
 * "Type" and optional "Args" once the activity is created. loadItems fetches the records, binds
 * them through a FilterableListAdapter, wires the activity's search field to filter them and keeps
 * a count label current through onDataSizeChanged. Row taps go to a SubItemClickListener holding
 * this fragment, and in the two-pane layout the first row is clicked right away.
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

import app.license.ContentFormatter;
import app.license.ErrorCodeTable;
import app.license.HompathDataStore;
import app.remedy.binding.SearchTextWatcher;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class SubListFragment extends Fragment
        implements FilterableListAdapter.ItemCountListener {

    static {
        // Loads the native library HompathModule once, when the class is initialised.
        System.loadLibrary("HompathModule");
    }

    /**
     * Host activity, cast in onAttach.
     */
    SubListSelectionListener listener;
    private TextView countView;
    private EditTextWithDeleteButton searchEdit;
    private SearchTextWatcher searchWatcher;
    private ListView listView;
    FilterableListAdapter adapter;
    int type;
    String[] titles;
    /**
     * Extra query arguments passed to fetchRecords; null unless set by loadItems or the "Args"
     * argument.
     */
    private String[] args = null;

    private AdapterView.OnItemClickListener itemClickListener = new SubItemClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.utility_sub_list, container, false);
    }

    @Override
    public void onDataSizeChanged(int size) {
        // The adapter calls this when filtering changes the row count; the list returns to its top
        // and the label shows the new size.
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
        countView.setText("Count : " + size);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void loadItems(int type, String[] agrs) {

        this.type = type;
        this.args = agrs;
        // titles[1] names the record key shown in each row, so the lookup must return at least two
        // strings.
        titles = ErrorCodeTable.lookupStrings(this.type);
        HompathDataStore hompathDataStore = new ContentFormatter(getActivity());
        countView = (TextView) getActivity().findViewById(R.id.txt_conter);
        searchEdit = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_search);
        listView = (ListView) getActivity().findViewById(R.id.lv_util_sub);
        listView.setOnItemClickListener(itemClickListener);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // From Honeycomb on, the activated layout lets the single checked row show as highlighted.
        int listViewRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
        ArrayList<HashMap<String, String>> data = hompathDataStore.fetchRecords(this.type, this.args);
        adapter = new FilterableListAdapter(getActivity(), data, listViewRes,
                new String[]{titles[1]}, new int[]{android.R.id.text1}, this);

        countView.setText("Count : " + data.size());
        listView.setAdapter(adapter);
        searchWatcher = new SearchTextWatcher(adapter);
        searchEdit.editText.addTextChangedListener(searchWatcher);

        // In the two-pane layout, select the first entry right away
        if (getActivity().findViewById(R.id.utility_data_fragment) != null && !data.isEmpty()) {
            // Runs the click listener as if row 0 were tapped; the empty check keeps it from
            // clicking a row that does not exist.
            listView.performItemClick(listView, 0, listView.getItemIdAtPosition(0));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The object from getActivity() must implement SubListSelectionListener; otherwise attaching
            // fails with ClassCastException.
            listener = (SubListSelectionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PiSubListSelectionListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, nothing is loaded here and the list stays empty.
        if (args != null) {
            type = args.getInt("Type");
            if (args.containsKey("Args")) {
                this.args = args.getStringArray("Args");
            }
            loadItems(type, this.args);
        }
    }


    /**
     * Implemented by the host activity; onAttach fails with ClassCastException otherwise.
     */
    public interface SubListSelectionListener {
        void onItemSelected(int type, String code, String title);
    }
}

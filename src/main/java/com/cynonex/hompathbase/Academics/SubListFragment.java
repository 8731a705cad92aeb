/*
 * Shows a searchable, single-choice list of academic entries whose source and columns depend on an
 * integer type. A picked row goes to the host's SelectionListener through
 * SubListItemClickListener. onCreate reads type, title and the favorites flag, onAttach captures
 * the host as listener, and onViewCreated calls loadList, which finds views through the activity,
 * fetches rows and builds a FilterableListAdapter. For the three question-list types, the Normal
 * and Favorites radio buttons switch between showNormal and showFavorites, which rebuild the
 * adapter, re-hook the search box and clear it. When the activity has the academics_data_fragment
 * container, the first row is clicked automatically.
 */
package com.cynonex.hompathbase.Academics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.remedy.binding.SearchTextWatcher;
import app.license.HompathDataStore;
import app.session.ColumnNames;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class SubListFragment extends Fragment implements FilterableListAdapter.ItemCountListener {
    /**
     * Read by SubListItemClickListener to pick a callback. loadList overwrites it with its
     * argument.
     */
    int type;
    private String title;
    private EditTextWithDeleteButton searchBox;
    private ListView listView;
    private TextView countView;

    private FilterableListAdapter listAdapter;
    private HompathDataStore dbHelper;
    private ArrayList<HashMap<String, String>> items;
    /**
     * Set from "isfav" and by the mode buttons. It is read on a row click to choose the favorites
     * code.
     */
    boolean favoritesOnly = false;

    /**
     * Kept so watchSearch can remove it before adding the next one.
     */
    private SearchTextWatcher searchWatcher;

    private AdapterView.OnItemClickListener itemClickListener = new SubListItemClickListener(this);
    SelectionListener listener;

    static {
        // Loads the native HompathModule library when the class is first initialised. A missing
        // library throws UnsatisfiedLinkError at that point.
        System.loadLibrary("HompathModule");
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(
                R.layout.academics_sub_list, container, false);

        // The activity title is set from the arguments each time the view is created.
        getActivity().setTitle(getArguments().getString("title"));
        return rootView;
    }

    @Override
    public void onDataSizeChanged(int newSize) {
        if(listView != null) {
            listView.smoothScrollToPosition(0);
        }
        countView.setText("Count : " + newSize);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement SelectionListener. Otherwise the cast fails and is rethrown with
        // a message naming the activity.
        try {
            listener = (SelectionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PiSubListSelectionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is rebuilt each time the view is created, using the type from the arguments.
        loadList(type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            title = arguments.getString("title");
            favoritesOnly = arguments.getBoolean("isfav");
        }
    }

    /**
     * Builds the list for the given type. Types 110011 and 110012 show the "text" column; 300000,
     * 300002, 300003 and 300005 show "title"; 300004 shows the pioneers column. Types 310000,
     * 320000 and 330002 hand over to showFavorites or showNormal, which also reveal the mode
     * buttons.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void loadList(int type) {
        this.type = type;
        int listStyle;
        dbHelper = new HompathDataStore(getActivity());

        listView = (ListView) getActivity().findViewById(R.id.lv_academics_sub);
        listView.setOnItemClickListener(itemClickListener);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchBox = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_search);
        countView = (TextView) getActivity().findViewById(R.id.txt_conter);

        // The activated style highlights the chosen row on API 11 and up; older versions get the
        // plain item.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            listStyle = android.R.layout.simple_list_item_activated_1;
        } else {
            listStyle = android.R.layout.simple_list_item_1;
        }

        // For the question-list types, showNormal or showFavorites replaces these rows.
        items = dbHelper.fetchList(this.type);
        // The mode buttons start hidden; only showFavorites and showNormal make them visible.
        getActivity().findViewById(R.id.lnl_action_button).setVisibility(View.GONE);
        switch (this.type) {
            case 110011:
                listAdapter = new FilterableListAdapter(getActivity(), items, listStyle,
                        new String[]{"text"},
                        new int[]{android.R.id.text1}, this);
                break;
            case 110012:
                listAdapter = new FilterableListAdapter(getActivity(), items, listStyle,
                        new String[]{"text"},
                        new int[]{android.R.id.text1}, this);
                break;
            case 310000:
            case 320000:
            case 330002:
                if(favoritesOnly){
                    showFavorites();
                }else {
                    showNormal();
                }
                break;
            case 300000:
            case 300002:
            case 300003:
            case 300005:
                listAdapter = new FilterableListAdapter(getActivity(), items, listStyle,
                        new String[]{"title"},
                        new int[]{android.R.id.text1}, this);
                break;
            case 300004:
                listAdapter = new FilterableListAdapter(getActivity(), items, listStyle,
                        new String[]{ColumnNames.pioneersColumn},
                        new int[]{android.R.id.text1}, this);
                break;
        }
        // For the question-list types, the steps below repeat the count, adapter and watcher that
        // showNormal or showFavorites set, using the items they fetched.
        bindModeButtons();
        countView.setText("Count : " + items.size());
        listView.setAdapter(listAdapter);
        watchSearch();
        // The first row is clicked only when the activity has the academics_data_fragment
        // container. The click runs SubListItemClickListener as a tap would.
        if (getActivity()
                .findViewById(R.id.academics_data_fragment) != null) {
            if(!items.isEmpty()) {
                listView.performItemClick(listView, 0, listView.getItemIdAtPosition(0));
            }
        }
    }
    /**
     * Fetches favorite rows with fetchRecords and the argument "0", shows them by "topic", and
     * clears the search so the new list starts unfiltered. When the data container is present and
     * the result is empty, an empty Fragment replaces its content, clearing any detail left from
     * the previous list.
     */
    public void showFavorites(){
        getActivity().findViewById(R.id.lnl_action_button).setVisibility(View.VISIBLE);
        ((RadioButton) getActivity().findViewById(R.id.btn_favorite)).setChecked(true);
        items = dbHelper.fetchRecords(type, new String[] {"0"});
        int listStyle;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            listStyle = android.R.layout.simple_list_item_activated_1;
        } else {
            listStyle = android.R.layout.simple_list_item_1;
        }
        listAdapter = new FilterableListAdapter(getActivity(), items, listStyle,
                new String[]{"topic"}, new int[]{android.R.id.text1}, this);

        countView.setText("Count : " + items.size());
        listView.setAdapter(listAdapter);
        // The watcher is swapped before setText(""), so the clearing text change filters the new
        // adapter.
        watchSearch();
        searchBox.editText.setText("");

        if (getActivity()
            .findViewById(R.id.academics_data_fragment) != null) {
            if(!items.isEmpty()) {
                listView.performItemClick(listView, 0, listView.getItemIdAtPosition(0));
            }else{
                FragmentTransaction transaction;
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.academics_data_fragment, new Fragment());
                transaction.commit();
            }
        }
    }

    /**
     * Loads the full topic list through fetchList. It otherwise mirrors showFavorites, but leaves
     * the data container alone when the list is empty.
     */
    public void showNormal(){
        getActivity().findViewById(R.id.lnl_action_button).setVisibility(View.VISIBLE);
        ((RadioButton) getActivity().findViewById(R.id.btn_normal)).setChecked(true);
        items = dbHelper.fetchList(type);
        int listStyle;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            listStyle = android.R.layout.simple_list_item_activated_1;
        } else {
            listStyle = android.R.layout.simple_list_item_1;
        }
        listAdapter = new FilterableListAdapter(getActivity(), items, listStyle,
                new String[]{"topic"}, new int[]{android.R.id.text1}, this);

        countView.setText("Count : " + items.size());
        listView.setAdapter(listAdapter);

        watchSearch();
        searchBox.editText.setText("");
        if (getActivity()
                .findViewById(R.id.academics_data_fragment) != null) {
            if(!items.isEmpty()) {
                listView.performItemClick(listView, 0, listView.getItemIdAtPosition(0));
            }
        }
    }

    /**
     * Filters the current listAdapter from the search box; the watcher of an earlier list is
     * removed first, so only one filters at a time.
     */
    private void watchSearch() {
        // searchWatcher is null on the first call, when there is nothing to remove.
        if (searchWatcher != null) {
            searchBox.editText.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new SearchTextWatcher(listAdapter);
        searchBox.editText.addTextChangedListener(searchWatcher);
    }

    /**
     * New listeners are set on each load. setOnClickListener replaces the earlier ones, so a
     * button never fires twice.
     */
    public void bindModeButtons(){
        getActivity().findViewById(R.id.btn_normal).setOnClickListener(new NormalModeClickListener(this));
        getActivity().findViewById(R.id.btn_favorite).setOnClickListener(new FavoriteModeClickListener(this));
    }

    /**
     * Host callbacks. SubListItemClickListener chooses which one a row's type calls, and with
     * which codes.
     */
    public interface SelectionListener {
        void onSelect(int type, String title, String argument);
        public void onSelectWithSection(int type, String title, String argument, String section);
        public void onOpenMcq(int type, String title, String argument);
        public void onOpenEssay(int type, String title, String argument);
        public void onOpenTopic(int type, String title, String argument);
    }
}

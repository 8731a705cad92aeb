/*
 * Shows a searchable list of remedies of one list type, which RemedyPageBuilder.fetchList returns
 * as string maps. onActivityCreated reads the "listType" argument and calls setupList, which finds
 * the ListView and search field in the activity, attaches CtRemedyItemClickListener and calls
 * populateList. populateList moves digit-led names to the end, binds the name column to a
 * SimpleAdapter and hooks a SearchTextWatcher on that adapter. The host activity must implement
 * CtRemedyClickListener, which receives taps.
 */
package com.cynonex.hompathbase.remedyinfo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cynonex.hompath.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.element.RemedyEntity;
import app.license.ErrorCodeTable;
import app.license.RemedyPageBuilder;
import app.remedy.binding.SearchTextWatcher;

public class CtRemedyListFragment extends Fragment {

    private ListView remedyListView;

    private SimpleAdapter remedyAdapter;

    /**
     * Set in onAttach, so it is in place before the list can receive taps.
     */
    CtRemedyClickListener clickListener;
    private EditText searchField;
    private SearchTextWatcher searchWatcher;
    /**
     * While this is false, CtRemedyItemClickListener forwards taps to clickListener; when it is
     * true, taps are ignored there.
     */
    boolean multiChoice = false;

    String[] searchKeys;
    private int listType;
    static{
        // Runs once when the class is first initialized; if the HompathModule native library can't
        // be loaded, UnsatisfiedLinkError is thrown and the class can't be used.
        System.loadLibrary("HompathModule");
    }
    private AdapterView.OnItemClickListener itemClickListener = new CtRemedyItemClickListener(
            this);

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void populateList(final boolean multiSelectable, final int listType) {
        this.multiChoice = multiSelectable;

        final RemedyPageBuilder remedyPageBuilder = new RemedyPageBuilder(
                this.getActivity());
        final ArrayList<HashMap<String, String>> remedyInfoList = remedyPageBuilder
                .fetchList(listType);

        // On API 11 and later the activated row layout keeps the single-choice selection
        // highlighted; older versions use the plain row.
        int whichListLayout;
        if (Build.VERSION.SDK_INT >= 11) {
            whichListLayout = android.R.layout.simple_list_item_activated_1;
        } else {
            whichListLayout = android.R.layout.simple_list_item_1;
        }

        this.searchKeys = ErrorCodeTable.lookupStrings(listType);

        // Entries whose name starts with a digit are moved to the end of the list
        final ArrayList<HashMap<String, String>> intStartWordList = new ArrayList<HashMap<String, String>>();
        final Iterator<HashMap<String, String>> iter = remedyInfoList
                .iterator();

        while (iter.hasNext()) {
            final HashMap<String, String> map = iter.next();
            final String remedyName = map.get(this.searchKeys[1]);
            // Every name must be non-null and non-empty, or charAt(0) throws.
            final char firstLetter = remedyName.charAt(0);
            if (Character.isDigit(firstLetter)) {
                intStartWordList.add(map);
            }
        }

        // Example: Apis, 2-Thio, Bell becomes Apis, Bell, 2-Thio, and digit-led entries keep their
        // relative order. removeAll matches by map equality and addAll re-adds each collected
        // entry, so no row is lost or doubled.
        remedyInfoList.removeAll(intStartWordList);
        remedyInfoList.addAll(intStartWordList);

        // Both branches show only the searchKeys[1] value in text1; they differ in row layout and
        // ListView choice mode.
        if (!this.multiChoice) {
            this.remedyAdapter = new SimpleAdapter(this.getActivity(),
                    remedyInfoList, whichListLayout, new String[] { this.searchKeys[1] },
                    new int[] { android.R.id.text1 });
            this.remedyListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            this.remedyAdapter = new SimpleAdapter(this.getActivity(),
                    remedyInfoList, android.R.layout.simple_list_item_multiple_choice,
                    new String[] { this.searchKeys[1] }, new int[] { android.R.id.text1 });
            this.remedyListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }

        this.remedyListView.setAdapter(this.remedyAdapter);
        // Each populateList call adds another watcher to the same search field.
        this.searchWatcher = new SearchTextWatcher(this.remedyAdapter);
        this.searchField.addTextChangedListener(this.searchWatcher);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View rootView = inflater.inflate(R.layout.ct_remedy_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // getActivity() must implement CtRemedyClickListener, or attaching fails with a
            // ClassCastException that names the activity.
            this.clickListener = (CtRemedyClickListener) this.getActivity();
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement remedyClickListener "
                    + "or selectedRemedyTabClickListener");
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        final Bundle args = this.getArguments();
        // Without arguments, setupList is not called and the list stays empty.
        if (args != null) {
            this.listType = args.getInt("listType");
            setupList(this.listType);
        }
    }

    /**
     * Views are looked up through the activity, so the fragment must be attached and its layout
     * already in the activity's hierarchy.
     */
    public void setupList(final int listType) {
        this.remedyListView = (ListView) this.getActivity().findViewById(R.id.listView_ct_remedy);
        this.searchField = (EditText) this.getActivity().findViewById(R.id.edt_ct_remedy_search);

        this.remedyListView.setOnItemClickListener(this.itemClickListener);
        populateList(this.multiChoice, listType);
    }

    public interface CtRemedyClickListener {
        void onRemedyClick(int listType, RemedyEntity remedyInfoEntity);
    }

}

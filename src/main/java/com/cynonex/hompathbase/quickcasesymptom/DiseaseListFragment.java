/*
 * Shows a searchable, single-choice list of conditions and reports taps to the hosting activity.
 * onAttach stores the activity as the DiseaseItemSelected callback. onActivityCreated then calls
 * initViews, which finds the list and search box in the activity's layout, attaches the click
 * listener and calls setupAdapter. setupAdapter fills a SimpleAdapter from fetchList(150000) and
 * hooks a SearchTextWatcher to the search box. The click listener reads this fragment's callback
 * field directly.
 */
package com.cynonex.hompathbase.quickcasesymptom;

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

import app.remedy.binding.SearchTextWatcher;
import app.license.RemoteQueryStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import java.util.ArrayList;
import java.util.HashMap;

public class DiseaseListFragment extends Fragment {

    private RemoteQueryStore dbHelper;
    /**
     * Package-visible so DiseaseFragmentItemClickListener can call it; null until onAttach.
     */
    DiseaseItemSelected callback;

    private EditTextWithDeleteButton searchEdit;
    private SearchTextWatcher searchWatcher;
    private ListView listView;
    private SimpleAdapter adapter;

    static {
        // Loads the native library once, when the class is first initialized; an
        // UnsatisfiedLinkError is thrown if it cannot be found.
        System.loadLibrary("HompathModule");
    }


    public interface DiseaseItemSelected {
        void onDiseaseItemSelected(int request, String[] args);
    }

    private AdapterView.OnItemClickListener itemClickListener = new DiseaseFragmentItemClickListener(this);

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupAdapter() {
        ArrayList<HashMap<String,String>> conditions = dbHelper.fetchList(150000);
        int res = android.R.layout.simple_list_item_1;
        // The activated row layout highlights the chosen item under single-choice mode; older
        // platforms fall back to the plain row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            res = android.R.layout.simple_list_item_activated_1;
        }
        adapter = new SimpleAdapter(getActivity(), conditions, res,
                new String[] { "text" }, new int[] { android.R.id.text1 });
        listView.setAdapter(adapter);
        searchWatcher = new SearchTextWatcher(adapter);
        searchEdit.editText.addTextChangedListener(searchWatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.disease_list_fragment, container, false);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Casts getActivity(); a host that does not implement DiseaseItemSelected fails at
            // attach time with a ClassCastException naming it.
            callback = (DiseaseItemSelected) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DiseaseItemSelected");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    public void initViews() {
        dbHelper = new RemoteQueryStore(getActivity());
        // Views come from the activity's hierarchy, so this must run only once the fragment's view
        // is in the activity, which is why it is called from onActivityCreated.
        listView = (ListView) getActivity().findViewById(R.id.listView_disease_conditions);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchEdit = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_disease_condition_search);
        listView.setOnItemClickListener(itemClickListener);
        setupAdapter();
    }
}

/*
 * Fragment form of the condition list: rows of type 150000 from RemoteQueryStore are shown under a
 * text filter, and a tap is reported to the host through DiseaseItemSelectedListener. onAttach
 * casts the host to that interface, then onActivityCreated calls initViews, which binds the views
 * and runs setupAdapter. ConditionItemClickListener reads itemSelectedListener, so onAttach must
 * have succeeded before any row is clicked.
 */
package com.cynonex.hompathbase.covidcasesymptom;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;

import app.license.RemoteQueryStore;
import app.remedy.binding.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

public class DiseaseListFragment extends android.support.v4.app.Fragment
{
    static
    {
        System.loadLibrary("HompathModule");
    }

    private SimpleAdapter adapter;
    private RemoteQueryStore dataSource;
    private ListView listView;
    private EditTextWithDeleteButton searchEdit;
    private SearchTextWatcher searchFilter;
    private AdapterView.OnItemClickListener itemClickListener = new ConditionItemClickListener(this);
    DiseaseItemSelectedListener itemSelectedListener;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupAdapter()
    {
        // Each row map supplies text for display and id, which ConditionItemClickListener sends on
        // with type 151000.
        ArrayList<HashMap<String, String>> diseaseNames = dataSource.fetchList(150000);
        int layoutId = android.R.layout.simple_list_item_1;
        // From Honeycomb on, the activated layout keeps the single chosen row highlighted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            layoutId = android.R.layout.simple_list_item_activated_1;
        }
        adapter = new SimpleAdapter(getActivity(), diseaseNames, layoutId, new String[]{"text"}, new int[]{android.R.id.text1});
        listView.setAdapter(adapter);
        searchFilter = new SearchTextWatcher(adapter);
        searchEdit.editText.addTextChangedListener(searchFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.disease_list_fragment, container, false);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            itemSelectedListener = (DiseaseItemSelectedListener) getActivity();
        }
        catch (ClassCastException ex)
        {
            // A host that does not implement the interface fails here with a message naming it.
            throw new ClassCastException(activity.toString() + " must implement DiseaseItemSelected");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // initViews runs here rather than in onCreateView because it looks its views up in the
        // activity, whose content view exists by this point.
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    public void initViews()
    {
        dataSource = new RemoteQueryStore(getActivity());
        // Views are looked up through getActivity() rather than in the view inflated by onCreateView(LayoutInflater,
        // ...). That container must hold these ids.
        listView = (ListView) getActivity().findViewById(R.id.listView_disease_conditions);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        searchEdit = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_disease_condition_search);
        listView.setOnItemClickListener(itemClickListener);
        setupAdapter();
    }

    public interface DiseaseItemSelectedListener
    {
        public void onConditionSelected(int type, String[] reqArguments);
    }
}

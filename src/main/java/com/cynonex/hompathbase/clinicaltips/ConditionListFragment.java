/*
 * Shows the conditions for one remedy id, with a live search box, a count label and organ and
 * system filters. The id arrives through newInstance's arguments and is read in onCreate.
 * onViewCreated finds the views, creates the data store and loads the unfiltered list; every later
 * reload goes through loadConditions. Picking an organ or system reloads the list with extra
 * filter arguments and sets a header above it, and Reset hides that header and reloads unfiltered.
 * Row taps go to the host, which must implement OnFragmentInteractionListener.
 */
package com.cynonex.hompathbase.clinicaltips;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.remedy.binding.SearchTextWatcher;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.utility.adapter.FilterableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ConditionListFragment extends Fragment implements View.OnClickListener {

    private Button organButton;
    private Button systemButton;
    private Button resetButton;

    private ListView conditionList;
    TextView countView;
    private EditTextWithDeleteButton searchEdit;

    TextView headerView;

    HompathDataStore dataHelper;

    String remedyId;
    /**
     * This field is static, so the last filter header outlives this instance and the next
     * fragment's onViewCreated shows it; OrganSystemItemClickListener sets it.
     */
    static String headerText;

    /**
     * The open organ or system dialog, kept so the next call can close it and the item listener
     * can dismiss it.
     */
    Dialog dialog;

    /**
     * The watcher attached for the current adapter, kept so loadConditions can detach it before
     * attaching a new one.
     */
    private SearchTextWatcher conditionSearchWatcher;

    OnFragmentInteractionListener listener;

    /**
     * The id is kept in the arguments bundle, so the framework restores it when it recreates the
     * fragment.
     */
    public static ConditionListFragment newInstance(String remedy) {
        ConditionListFragment fragment = new ConditionListFragment();
        Bundle args = new Bundle();
        args.putString("remedy_id", remedy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View sectionsView = inflater.inflate(R.layout.fragment_condition_list, container, false);
        return sectionsView;
    }

    /**
     * Fetches rows for the query type and arguments, then rebuilds the list around them. Each call
     * makes a new adapter, so the old watcher is removed first; otherwise typing would also filter
     * a stale adapter. Rows show "remedyName" and "condition", and later filtering updates the
     * count through CountUpdateListener.
     */
    public void loadConditions(int type, String[] args) {
        ArrayList<HashMap<String, String>> list = dataHelper.fetchRecords(type, args);


        countView.setText("Count : " + list.size());
        FilterableListAdapter adapter = new FilterableListAdapter(getActivity(), list, R.layout.list_item_two_lable, new String[]{"condition", "remedyName"}, new int[]{android.R.id.text2, android.R.id.text1}, new CountUpdateListener(this));
        if (conditionSearchWatcher != null) {
            searchEdit.editText.removeTextChangedListener(conditionSearchWatcher);
        }
        conditionSearchWatcher = new SearchTextWatcher(adapter);
        searchEdit.editText.addTextChangedListener(conditionSearchWatcher);

        conditionList.setAdapter(adapter);
        conditionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        conditionList.setOnItemClickListener(new ConditionItemClickListener(this));


        // When the layout is not portrait-only, row 0 is clicked automatically so its detail shows
        // at once; an empty result skips this step.
        if (!getResources().getBoolean(R.bool.portrait_only)) {
            if (conditionList.getCount() > 0) {
                conditionList.performItemClick(conditionList, 0, conditionList.getItemIdAtPosition(0));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with a clearer message if the host does not implement the callback interface.
        try {
            listener = (OnFragmentInteractionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conditionList = (ListView) view.findViewById(R.id.lv_clinical_condition);
        // countView is looked up through getActivity(), unlike the other views, which come from this
        // fragment's view.
        countView = (TextView) getActivity().findViewById(R.id.txt_conter);
        searchEdit = (EditTextWithDeleteButton) view.findViewById(R.id.edt_search);

        organButton = (Button) view.findViewById(R.id.btn_organ);
        systemButton = (Button) view.findViewById(R.id.btn_system);
        resetButton = (Button) view.findViewById(R.id.btn_reset);

        organButton.setOnClickListener(this);
        systemButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        headerView = (TextView) view.findViewById(R.id.txt_header);
        // Shows the header left by the last organ or system pick; before any pick the value is
        // null.
        headerView.setText(headerText);
        dataHelper = new HompathDataStore(getActivity());
        // This is the same unfiltered query Reset uses: only the remedy id, with no organ or
        // system arguments.
        loadConditions(120007, new String[]{remedyId});
    }

    /**
     * Opens a searchable single-choice dialog for the remedy. Type 120010 lists rows by their
     * "organ" field; any other type, 120020 from the button, lists them by "system". A dialog
     * still showing is dismissed first, so the field always refers to the one on screen.
     */
    public void showOptionDialog(String title, int type, String remedyId) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        text.setText(title);
        EditTextWithDeleteButton searchEdit = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        searchEdit.setVisibility(View.VISIBLE);
        ListView grdDialog = (ListView) dialog.findViewById(R.id.grd_dialog);
        grdDialog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayList<HashMap<String, String>> list = dataHelper.fetchRecords(type, new String[]{remedyId});

        SimpleAdapter adapter;
        if (type == 120010) {
            adapter = new SimpleAdapter(getActivity(), list, R.layout.list_item_normal, new String[]{"organ"}, new int[]{android.R.id.text1});
        } else {
            adapter = new SimpleAdapter(getActivity(), list, R.layout.list_item_normal, new String[]{"system"}, new int[]{android.R.id.text1});
        }
        SearchTextWatcher searchWatcher = new SearchTextWatcher(adapter);
        searchEdit.editText.addTextChangedListener(searchWatcher);
        grdDialog.setAdapter(adapter);
        grdDialog.requestFocus();
        dialog.show();
        grdDialog.setOnItemClickListener(new OrganSystemItemClickListener(this, type, title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            remedyId = getArguments().getString("remedy_id");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_organ:
                showOptionDialog("Organs", 120010, remedyId);
                break;
            case R.id.btn_system:
                showOptionDialog("System", 120020, remedyId);
                break;
            case R.id.btn_reset:
                // Hides the header bar on the activity and reloads with just the remedy id.
                getActivity().findViewById(R.id.lnl_header).setVisibility(View.GONE);
                loadConditions(120007, new String[]{remedyId});
                break;
        }

    }


    public interface OnFragmentInteractionListener {
        public void onRemedySelected(String id);
    }

}

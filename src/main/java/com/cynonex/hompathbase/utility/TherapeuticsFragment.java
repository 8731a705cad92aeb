/*
 * Runs the therapeutics browser: a filterable main list whose contents depend on the chosen
 * category, organ or system. onViewCreated finds the views, wires the category radio buttons and
 * clicks the Dewek button, which sets categoryType, organType and systemType and loads the
 * category list. The Organs and System buttons open a searchable selection dialog; picking an
 * entry there sets the static header text and reloads the main list filtered by that entry. Taps
 * on the main list go through ResultItemClickListener to the host activity, which must implement
 * TherapeuticsSelectionListener.
 */
package com.cynonex.hompathbase.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class TherapeuticsFragment extends Fragment implements View.OnClickListener {

    static {
        // Loads the native library HompathModule once, when the class is initialised.
        System.loadLibrary("HompathModule");
    }


    /**
     * Static, so it is shared by every instance; DialogItemClickListener2 sets it and loadItems
     * copies it into the header view.
     */
    static String headerText = "";
    /**
     * Type loaded by the category buttons and Reset; set together with organType and systemType by
     * DewekButtonListener or LilienthalButtonListener.
     */
    int categoryType;
    /**
     * organType and systemType are the list types that the Organs and System buttons pass to
     * showSelectionDialog.
     */
    int organType;
    int systemType;
    /**
     * Keys returned by ErrorCodeTable for the current type: titles[0] is the code key, titles[1]
     * the displayed label key.
     */
    String[] titles;
    int type;
    /**
     * Current selection dialog; DialogItemClickListener2 dismisses it through this field.
     */
    Dialog dialog;
    ListView listView;
    LinearLayout headerLayout;
    TherapeuticsSelectionListener listener;
    TextView countView;
    private RadioGroup buttonGroup;
    private TextView headerView;
    private EditTextWithDeleteButton searchEdit;
    private SearchTextWatcher searchWatcher;
    private FilterableListAdapter adapter;
    private RadioButton dewekButton;
    private RadioButton lilienthalButton;
    private FilterableListAdapter dialogAdapter;

    private String[] args = null;


    private AdapterView.OnItemClickListener itemClickListener = new ResultItemClickListener(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_utility_therapeutics, container, false);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void loadItems(int type, String[] args) {
        this.type = type;
        this.args = args;
        titles = ErrorCodeTable.lookupStrings(this.type);
        HompathDataStore hompathDataStore = new ContentFormatter(getActivity());
        headerView.setText(headerText);
        listView.setOnItemClickListener(itemClickListener);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        int listViewRes =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? android.R.layout.simple_list_item_activated_1 : android.R.layout.simple_list_item_1;
        // The records come through ContentFormatter, while the selection dialog reads its entries
        // through HompathDataStore.fetchList.
        ArrayList<HashMap<String, String>> data = hompathDataStore.fetchRecords(this.type, this.args);
        adapter = new FilterableListAdapter(getActivity(), data, listViewRes,
                new String[]{titles[1]}, new int[]{android.R.id.text1}, new CountUpdateListener(this));
        countView.setText("Count : " + data.size());
        listView.setAdapter(adapter);
        // Removing the previous watcher keeps reloads from piling up watchers that filter old
        // adapters on the shared search field.
        if (searchWatcher != null) {
            searchEdit.editText.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new SearchTextWatcher(adapter);
        searchEdit.editText.addTextChangedListener(searchWatcher);

        // In the two-pane layout, select the first entry right away
        if (getActivity().findViewById(R.id.utility_data_fragment) != null && !data.isEmpty()) {
            // In the two-pane layout this passes row 0 to ResultItemClickListener as if it were
            // tapped.
            listView.performItemClick(listView, 0, listView.getItemIdAtPosition(0));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement TherapeuticsSelectionListener; ResultItemClickListener
            // reports selections to it.
            listener = (TherapeuticsSelectionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PiSubListSelectionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_organ).setOnClickListener(this);
        view.findViewById(R.id.btn_reset).setOnClickListener(this);
        view.findViewById(R.id.btn_system).setOnClickListener(this);
        buttonGroup = (RadioGroup) view.findViewById(R.id.lnl_action_button);
        headerView = (TextView) view.findViewById(R.id.txt_pi_header);
        countView = (TextView) view.findViewById(R.id.txt_conter);
        headerLayout = (LinearLayout) view.findViewById(R.id.lnl_pi_header);
        // The search field and the list are looked up through getActivity(), not in this fragment's own
        // view.
        searchEdit = (EditTextWithDeleteButton) getActivity().findViewById(R.id.edt_search);
        listView = (ListView) getActivity().findViewById(R.id.lv_util_therapeutics);
        dewekButton = (RadioButton) view.findViewById(R.id.btn_dewek);
        lilienthalButton = (RadioButton) view.findViewById(R.id.btn_lilienthal);

        dewekButton.setOnClickListener(new DewekButtonListener(this));

        lilienthalButton.setOnClickListener(new LilienthalButtonListener(this));
        // Every field must be assigned before this click: it runs DewekButtonListener, which calls
        // loadItems, so Dewek is the starting category.
        dewekButton.performClick();
    }

    /**
     * Opens a searchable dialog listing entries of the given type, with the title showing the live
     * entry count; a tap on an entry goes to DialogItemClickListener2.
     */
    public void showSelectionDialog(String title, int type) {
        this.type = type;
        // Closes a dialog still on screen before the field is replaced, so no shown dialog is left
        // without a reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);
        TextView titleLabel = (TextView) dialog.findViewById(R.id.txt_dialog_title);
        titleLabel.setText(title);
        EditTextWithDeleteButton search = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        search.setVisibility(View.VISIBLE);
        ListView libraryGridView = (ListView) dialog.findViewById(R.id.grd_dialog);
        libraryGridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Each entry needs a "text" key, shown in the row, and an "id" key, which
        // DialogItemClickListener2 passes to loadItems.
        ArrayList<HashMap<String, String>> data = new HompathDataStore(getActivity()).fetchList(type);
        dialogAdapter = new FilterableListAdapter(getActivity(), data, R.layout.list_item_normal,
                new String[]{"text"}, new int[]{android.R.id.text1}, new CountLabelListener(this, titleLabel, title));
        // Writes the starting count; CountLabelListener rewrites it in the same format when the
        // adapter reports a new size, e.g. "Organs (12)".
        titleLabel.setText(String.format("%s (%d)", title, dialogAdapter.getCount()));
        SearchTextWatcher watcher = new SearchTextWatcher(dialogAdapter);
        search.editText.addTextChangedListener(watcher);
        libraryGridView.setAdapter(dialogAdapter);
        libraryGridView.requestFocus();
        dialog.show();
        libraryGridView.setOnItemClickListener(new DialogItemClickListener2(this, title, type));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        headerLayout.setVisibility(View.GONE);
        int viewType = 0;
        String title = "";
        boolean changeCategory = false;
        // Organs and System open the dialog and Reset reloads the category list; any other id only
        // hides the header.
        switch (view.getId()) {
            case R.id.btn_organ:
                changeCategory = true;
                viewType = organType;
                title = "Organs";
                break;
            case R.id.btn_system:
                changeCategory = true;
                viewType = systemType;
                title = "Category";
                break;
            case R.id.btn_reset:
                headerLayout.setVisibility(View.GONE);
                loadItems(categoryType, new String[0]);
                break;
        }
        // Example: after Dewek, Organs opens type 111003, and picking an entry reloads the main
        // list with type 111001.
        if (changeCategory)
            showSelectionDialog(title, viewType);
    }


    /**
     * Implemented by the host activity; receives the type, code array and title chosen in the main
     * list.
     */
    public interface TherapeuticsSelectionListener {
        void onSelect(int type, String[] code, String title);
    }
}

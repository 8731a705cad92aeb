/*
 * Shows the history entries of one case record for category 160060 or 160050, together with a
 * free-text note, and switches between a read-only list and a list with delete controls. The add
 * button and row taps replace this fragment with a HistoryFormFragment through showHistory. The
 * edit and done buttons call loadDeletableList and loadReadOnlyList. Both loaders fetch the
 * entries and the note row for caseRecordId and set hasRecords, which onPause then uses to choose
 * between updating and inserting the note. The listener classes reach listView, category and
 * database through package-private fields.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.caserecord.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ComplaintsListFragment extends android.support.v4.app.Fragment implements RecordAdapter.OnDeleteListener {

    private String title;
    /**
     * 160060 stores the note under familyHistory and 160050 under pastHistory; any other value
     * loads no entries and saves the note with only its ccrId.
     */
    int category;
    private String caseRecordId;
    ListView listView;
    private TextView addButton, editButton, doneButton;
    private HistoryFormFragment historyFragment;
    HompathDataStore database;
    /**
     * True once a note row for this case record is known to exist, either because a loader found
     * one or because onPause has written one.
     */
    private boolean hasRecords = false;
    private EditText noteField;

    private TextView titleView;
    /**
     * Row maps of the current category; they serve as the backing data for whichever adapter is
     * active.
     */
    private ArrayList entries;
    private RecordAdapter historyAdapter;
    private SimpleAdapter simpleAdapter;
    /**
     * Static, so every instance shares it: after the form has opened automatically once for an
     * empty list, later empty lists no longer open it, and nothing shown resets it.
     */
    static boolean autoAddShown;

    /**
     * Use this factory method to create a newInstance of
     * this fragment using the provided parameters.
     * @return A newInstance instance of fragment ComplaintsListFragment.
     */
    public static ComplaintsListFragment newInstance(int category, String title, String caseRecId) {
        // onCreate reads the keys param1 to param3 back before onViewCreated uses title, category
        // and caseRecordId.
        ComplaintsListFragment fragment = new ComplaintsListFragment();
        Bundle args = new Bundle();
        args.putInt("param1", category);
        args.putString("param2", title);
        args.putString("param3", caseRecId);
        fragment.setArguments(args);
        return fragment;
    }

    public ComplaintsListFragment() {
        // Required empty public constructor
    }

    /**
     * OK runs the given action; Cancel has no listener, so it only closes the dialog.
     */
    private void showConfirmDialog(String confirmMessage,DialogInterface.OnClickListener doConfirmAction){
        android.support.v7.app.AlertDialog.Builder deleteConfirmBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        deleteConfirmBuilder.setMessage(confirmMessage);
        deleteConfirmBuilder.setPositiveButton("OK", doConfirmAction);
        deleteConfirmBuilder.setNegativeButton("Cancel", null);
        deleteConfirmBuilder.create().show();
    }
    /**
     * Saves the note on every pause, storing an empty string when the field is empty. Because
     * showHistory replaces this fragment, the note is also saved each time the form is opened.
     */
    @Override
    public void onPause() {
        HashMap<String, String> valueSets = new HashMap<>();
        String notes="";
        if (!TextUtils.isEmpty(noteField.getText().toString())) {
            notes=noteField.getText().toString();
        }
        if (category == 160060){
            valueSets.put("familyHistory",notes);
        }
        if (category == 160050){
            valueSets.put("pastHistory", notes);
        }
        valueSets.put("ccrId", caseRecordId);

        // When hasRecords is true, the existing notes row for this ccrId is updated instead of a
        // second one being inserted.
        String rowIdentifier = hasRecords?
                database.updateRecord(260112,valueSets,String.format(" where %s = %s ", "ccrId",caseRecordId)):
                database.saveRecord(260111, valueSets);
        // Set after the first write, so later pauses of this instance update that row instead of
        // inserting another one.
        hasRecords = true;
        Log.i("info",rowIdentifier);
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_complaints_list, container, false);
    }

    /**
     * database must exist before loadReadOnlyList runs, because that method queries it straight
     * away; the fragment always opens in read-only mode.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView=(ListView) view.findViewById(R.id.list_complaints);
        noteField=(EditText) view.findViewById(R.id.edt_note);
        addButton=(TextView) view.findViewById(R.id.txt_add);
        titleView=(TextView)view.findViewById(R.id.txt_title);
        editButton=(TextView)view.findViewById(R.id.txt_edit);
        doneButton=(TextView)view.findViewById(R.id.txt_done);
        titleView.setText(title);
        addButton.setOnClickListener(new AddHistoryClickListener(this));
        editButton.setOnClickListener(new EditModeClickListener(this));
        doneButton.setOnClickListener(new DoneEditClickListener(this));
        database = new HompathDataStore(getActivity());
        loadReadOnlyList();
    }

    /**
     * Without arguments, category stays 0 and caseRecordId stays null, so the loaders fetch no
     * entries.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("param2");
            category = getArguments().getInt("param1");
            caseRecordId = getArguments().getString("param3");
        }
    }

    /**
     * Reached through RecordAdapter.OnDeleteListener with the row's map; the entry is deleted only
     * if OK is pressed in the dialog.
     */
    @Override
    public void onRecordDelete(HashMap<String, String> selectedRecord) {
        showConfirmDialog("Are yor sure you want to delete this Record?",new DeleteRecordConfirmListener(this,selectedRecord));
    }

    /**
     * A null record opens an empty form for a new entry, and a row map opens the form pre-filled.
     * If the activity has frm_container, the form replaces the list with no back-stack entry.
     * Otherwise it replaces mobileView and is added to the back stack, so Back returns to the
     * list.
     */
    public void showHistory(HashMap<String,String> existingRecord){
        android.support.v4.app.FragmentTransaction transaction;
            // newInstance is static, so calling it through the field works even while
            // historyFragment is still null.
            historyFragment = historyFragment.newInstance(title, category,caseRecordId,existingRecord);
            if (getActivity().findViewById(R.id.frm_container) != null) {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frm_container, historyFragment, "history");
            }else {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.mobileView, historyFragment, "history");
                transaction.addToBackStack(null);
            }
        transaction.commit();
    }

    /**
     * Reloads the entries with the delete adapter. The edit button is hidden and the done button shown here.
     */
    public void loadDeletableList(){
        editButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
        entries = new ArrayList<>();
        HashMap<String,String> notesRecord=new HashMap<>();
        // In this mode the fetched note only sets hasRecords; the note field is not refilled.
        notesRecord=database.fetchRecord(260110, new String[]{caseRecordId});
        if (notesRecord!=null && !notesRecord.isEmpty()){
            hasRecords=true;
        }

        switch (category){
            case 160060:
                entries = database.fetchRecords(160060, new String[]{caseRecordId});
                break;
            case 160050:
                entries = database.fetchRecords(160050, new String[]{caseRecordId});
                break;
        }

        // When the list is empty and no automatic opening has happened yet, the form opens instead
        // and no adapter is set, so the ListView keeps whatever adapter it had before.
        if (entries.isEmpty() && !autoAddShown) {
            autoAddShown=true;
            showHistory((HashMap<String, String>) null);
        }else {
            // Passing this fragment as the delete listener routes each row's delete control to
            // onRecordDelete.
            historyAdapter = new RecordAdapter(getActivity(), entries, R.layout.history_list_item,
                    new String[]{"complaint", "miasm", "treatmenttaken","response"},
                    new int[]{R.id.txt_disease_condition, R.id.txt_miasam, R.id.txt_treatment_taken,R.id.txt_response},
                    this);
            listView.setAdapter(historyAdapter);
        }

        // Tapping a row still opens the form for editing in delete mode.
        listView.setOnItemClickListener(new ComplaintItemOpenListener(this));

    }
    /**
     * Restores the normal mode. It fetches the same data as loadDeletableList, but it also fills
     * the note field with the category's stored text and binds a plain SimpleAdapter with no
     * delete controls.
     */
    public void loadReadOnlyList(){
        editButton.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
        entries = new ArrayList<>();
        HashMap<String,String> notesRecord=new HashMap<>();
        notesRecord=database.fetchRecord(260110, new String[]{caseRecordId});
        if (notesRecord!=null && !notesRecord.isEmpty()){
            hasRecords=true;
        }
        switch (category){
            case 160060:
                entries = database.fetchRecords(160060, new String[]{caseRecordId});
                // A missing key yields null, and TextView treats null text as empty, so the field
                // is cleared.
                noteField.setText(notesRecord.get("familyHistory"));
                break;
            case 160050:
                entries = database.fetchRecords(160050, new String[]{caseRecordId});
                noteField.setText(notesRecord.get("pastHistory"));

                break;
        }
        if (entries.isEmpty() && !autoAddShown) {
            autoAddShown=true;
            showHistory((HashMap<String, String>) null);
        }else {
            simpleAdapter = new SimpleAdapter(getActivity(), entries, R.layout.history_list_item,
                    new String[]{"complaint", "miasm", "treatmenttaken","response"},
                    new int[]{R.id.txt_disease_condition, R.id.txt_miasam, R.id.txt_treatment_taken,R.id.txt_response});
            listView.setAdapter(simpleAdapter);
        }

        listView.setOnItemClickListener(new ComplaintItemClickListener(this));
    }
}

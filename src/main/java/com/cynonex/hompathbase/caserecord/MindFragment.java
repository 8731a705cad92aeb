/*
 * Loads, edits and persists the mind section of one case through HompathDataStore. onCreate()
 * takes the case id from the arguments. onViewCreated fetches any stored row, fills the fields,
 * adopts the fetched map as values, and only then attaches the shared MindFieldTextWatcher.
 * onPause() chooses delete, update or save from values and isUpdate, so it relies on onViewCreated
 * having created values first.
 */
package com.cynonex.hompathbase.caserecord;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Edits the mind section of a case. values mirrors the five fields, and onPause() writes it to the
 * store.
 */
public class MindFragment extends Fragment {

    EditText emotionalEdit;
    EditText subConsciousEdit;
    EditText intellectualEdit;
    EditText lifeSituationEdit;
    EditText noteEdit;

    /**
     * One watcher instance is shared by all five fields. It is built with this before the views
     * exist and reads them only when text changes.
     */
    TextWatcher textWatcher = new MindFieldTextWatcher(this);

    private String caseId;

    private Calendar calendar;
    private HompathDataStore database;
    /**
     * Package-visible so the watcher can write it. An empty map means there is nothing to keep for
     * this case.
     */
    HashMap<String, String> values;
    private boolean isUpdate;

    public MindFragment() {

    }

    public static MindFragment newInstance(String param1) {
        MindFragment fragment = new MindFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        // values is empty when every field was blank at the last change, or when nothing was typed
        // and no stored row was found. Either way the row for this case is deleted, and the next
        // non-empty pause inserts a new one.
        if (values.isEmpty()) {
            String result = database.deleteRecord(260033, String.format(" %s = %s ", "ccrId", caseId ));
            Log.i("info", result);
            isUpdate = false;
        }else {
            // ccrId is written into values itself, so after the first non-empty pause the map
            // holds six keys. The watcher's put calls leave ccrId in place; only clear() removes
            // it.
            values.put("ccrId", caseId);
            // isUpdate is true once a record was fetched or saved for this case. Otherwise a new
            // row is saved.
            if (isUpdate){
                database.updateRecord(260032, values, String.format(" where %s = %s  ", "ccrId", caseId));
            }else {
                database.saveRecord(260031, values);
                isUpdate = true;
            }
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mind, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh map is created on each view creation, so values from an earlier view are dropped
        // before the fetch below.
        values = new HashMap<>();
        calendar = Calendar.getInstance();

        emotionalEdit = (EditText) view.findViewById(R.id.edt_emotional);
        subConsciousEdit = (EditText) view.findViewById(R.id.edt_sub_conscious);
        intellectualEdit = (EditText) view.findViewById(R.id.edt_intellectual);
        lifeSituationEdit = (EditText) view.findViewById(R.id.edt_life_situation);
        noteEdit = (EditText) view.findViewById(R.id.edt_note);

        database = new HompathDataStore(getActivity());

        // Fetch, save, update and delete use the codes 260030 through 260033. caseId comes from
        // onCreate() and is null if no bundle was found.
        HashMap<String, String> map = database.fetchRecord(260030, new String[]{caseId });
        if (!map.isEmpty()){
            emotionalEdit.setText(map.get("emotional"));
            subConsciousEdit.setText(map.get("subConscious"));
            intellectualEdit.setText(map.get("intellectual"));
            lifeSituationEdit.setText(map.get("lifeSitualtion"));
            noteEdit.setText(map.get("note"));

            // Adopting the fetched map means a pause with no edits writes the stored values back
            // as an update.
            values = map;
            isUpdate = true;
        }

        // Watchers are attached after the setText calls above, so filling from the store does not
        // fire onTextChanged.
        emotionalEdit.addTextChangedListener(textWatcher);
        subConsciousEdit.addTextChangedListener(textWatcher);
        intellectualEdit.addTextChangedListener(textWatcher);
        lifeSituationEdit.addTextChangedListener(textWatcher);
        noteEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            caseId = getArguments().getString("param1");
        }
    }
}

/*
 * Binds eight text fields for fever findings, fills them from the stored row for the case id, and
 * then attaches one shared FeverTextWatcher to all of them. The watcher keeps recordMap in step
 * with the fields. onPause() turns that map into a delete, an insert or an update, depending on
 * whether the map is empty and on recordLoaded. recordMap and caseStore are first created in
 * onViewCreated(), so that method must run before onPause().
 */
package com.cynonex.hompathbase.caserecord;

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
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

/**
 * Fever section of a case record. FeverTextWatcher collects edits in recordMap, and onPause() writes
 * them as one row keyed by the case id.
 */
public class FeverRecordFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * A single watcher instance, built with this fragment, serves all eight fields.
     */
    TextWatcher textWatcher = new FeverTextWatcher(this);
    private HompathDataStore caseStore;
    private String caseId;
    /**
     * True once a row was found on load or inserted by onPause(). It decides between update and
     * insert.
     */
    private boolean recordLoaded;
    MaterialEditText chillStageField;
    MaterialEditText heatStageField;
    MaterialEditText sweatStageField;
    MaterialEditText concomitantsField;

    MaterialEditText thirstField;
    MaterialEditText periodicityField;
    MaterialEditText causationField;
    EditText noteField;

    /**
     * An empty map means nothing to keep, and onPause() then deletes the row instead of saving.
     */
    HashMap<String, String> recordMap;



    public static FeverRecordFragment newInstance(String caseId) {
        FeverRecordFragment fragment = new FeverRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, caseId);
        fragment.setArguments(args);
        return fragment;
    }

    public FeverRecordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onPause() {
        String message;
        // The delete condition has no leading "where", unlike the update condition below. Clearing
        // recordLoaded makes the next non-empty pause insert.
        if (recordMap.isEmpty()) {
            message = caseStore.deleteRecord(260073, String.format(" %s = %s ", "ccrId", caseId));
            recordLoaded = false;
        } else {
            // ccrId is added here rather than by the watcher, so a cleared map never keeps it.
            recordMap.put("ccrId", caseId);
            if (recordLoaded) {
                message = caseStore.updateRecord(260072, recordMap, String.format(" where %s = %s ", "ccrId", caseId));
            } else {
                message = caseStore.saveRecord(260071, recordMap);
                recordLoaded = true;
            }

        }
        // Logs the message from whichever of the three store calls ran.
        Log.i("info", message);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            caseId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_fever, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map starts empty, so a case with no stored row and no edits ends in a delete call
        // from onPause().
        recordMap = new HashMap<>();
        noteField = (EditText) view.findViewById(R.id.edt_note);
        chillStageField = (MaterialEditText) view.findViewById(R.id.chill_stage);
        heatStageField = (MaterialEditText) view.findViewById(R.id.heat_stage);
        sweatStageField = (MaterialEditText) view.findViewById(R.id.sweat_stage);
        concomitantsField = (MaterialEditText) view.findViewById(R.id.concomitants);
        thirstField = (MaterialEditText) view.findViewById(R.id.thirst);
        periodicityField = (MaterialEditText) view.findViewById(R.id.periodicity);
        causationField = (MaterialEditText) view.findViewById(R.id.causation);
        caseStore = new HompathDataStore(getActivity());
        HashMap<String, String> gastricMap;
        // Code 260070 with the case id. An empty result leaves the fields blank, recordMap empty
        // and recordLoaded false.
        gastricMap = caseStore.fetchRecord(260070,new String[]{caseId});
        if (!gastricMap.isEmpty()) {
            // The stored key names, including "chillstate" and "complaint" for the note field,
            // must match the keys FeverTextWatcher writes.
            chillStageField.setText(gastricMap.get("chillstate"));
            heatStageField.setText(gastricMap.get("heatstage"));
            sweatStageField.setText(gastricMap.get("sweatstage"));
            concomitantsField.setText(gastricMap.get("concomitants"));
            thirstField.setText(gastricMap.get("thirst"));
            periodicityField.setText(gastricMap.get("periodicity"));
            causationField.setText(gastricMap.get("causation"));
            noteField.setText(gastricMap.get("complaint"));
            // The fetched map itself becomes recordMap, so whatever keys fetchRecord returned go
            // back with the next update even if nothing is edited.
            recordMap = gastricMap;
            recordLoaded = true;
        }
        // Watchers are attached only after the fields are filled, so loading does not run the
        // watcher.
        chillStageField.addTextChangedListener(textWatcher);
        heatStageField.addTextChangedListener(textWatcher);
        sweatStageField.addTextChangedListener(textWatcher);
        concomitantsField.addTextChangedListener(textWatcher);
        thirstField.addTextChangedListener(textWatcher);
        periodicityField.addTextChangedListener(textWatcher);
        causationField.addTextChangedListener(textWatcher);
        noteField.addTextChangedListener(textWatcher);

    }



}

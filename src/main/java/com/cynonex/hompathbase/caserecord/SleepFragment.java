/*
 * Edits the sleep details of one case record: seven text fields are loaded from the store when the
 * view is created, and SleepTextWatcher mirrors every edit into the shared values map. onPause
 * then persists that map, deleting the row when all fields are blank, inserting it the first time
 * and updating it afterwards. The record id arrives through newInstance and onCreate, while the
 * map and store are created in onViewCreated, so onPause relies on the view having been created
 * first.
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

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.license.HompathDataStore;

import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass. Use the {@link SleepFragment#newInstance}
 * factory method to create an instance of this fragment.
 */
public class SleepFragment extends Fragment {

  /**
   * Written by SleepTextWatcher: it holds all seven field keys when any field has text and is
   * cleared when all are blank.
   */
  HashMap<String, String> values;

  MaterialEditText sleepDescriptionField;
  MaterialEditText positionField;
  MaterialEditText beforeField;
  MaterialEditText duringField;
  MaterialEditText afterField;
  EditText dreamsField;
  EditText noteField;

  private String recordId;
  private HompathDataStore database;

  /**
   * True once a sleep row was loaded or saved, so onPause updates instead of inserting.
   */
  private boolean editing = false;

  /**
   * One watcher is shared by all seven fields, since it rereads every field on each change.
   */
  TextWatcher textWatcher = new SleepTextWatcher(this);

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param recordId parameter
   *
   * @return A new instance of fragment SleepFragment.
   */
  public static SleepFragment newInstance(String recordId) {

    SleepFragment fragment = new SleepFragment();
    Bundle args = new Bundle();
    args.putString("param1", recordId);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Mandatory empty constructor for the fragment manager to instantiate the
   * fragment (e.g. upon screen orientation changes).
   */
  public SleepFragment() {
  }

  @Override
  public void onPause() {

    String result;

    // An empty map means every field is blank, so the row is removed. This condition has no
    // "where", unlike the update clause below, e.g. " ccrId = 12 ".
    if (values.isEmpty()) {
      Object[] args = { "ccrId", recordId };
      result = database.deleteRecord(260053,
          String.format(" %s = %s ", args));
      // Reset so that text entered afterwards is inserted as a new row.
      editing = false;
    } else {
      // ccrId is added just before saving; the watcher's clear removes it along with the rest.
      values.put("ccrId", recordId);

      if (editing) {
        Object[] args = { "ccrId", recordId };
        result = database.updateRecord(260052, values,
            String.format(" where %s = %s ", args));
      } else {
        result = database.saveRecord(260051, values);
        // Later pauses update the inserted row.
        editing = true;
      }
    }

    Log.i("info", result);
    super.onPause();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sleep, container, false);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A fresh map each time the view is built, replaced below by the stored row when one exists.
    values = new HashMap<String, String>();

    dreamsField = (EditText) view.findViewById(R.id.edt_dreams_description);
    noteField = (EditText) view.findViewById(R.id.edt_note);
    sleepDescriptionField =
        (MaterialEditText) view.findViewById(R.id.edt_sleep_description);
    positionField = (MaterialEditText) view.findViewById(R.id.edt_sleep_position);
    beforeField = (MaterialEditText) view.findViewById(R.id.edt_sleep_before);
    duringField = (MaterialEditText) view.findViewById(R.id.edt_sleep_during);
    afterField = (MaterialEditText) view.findViewById(R.id.edt_sleep_after);

    database = new HompathDataStore(getActivity());

    HashMap<String, String> sleepDetails =
        database.fetchRecord(260050,
            new String[] { recordId });

    // A non-empty result means a stored row; its map becomes values, so pausing without edits
    // writes it back unchanged rather than deleting it.
    if (!sleepDetails.isEmpty()) {

      sleepDescriptionField.setText(sleepDetails.get("sleep"));
      positionField.setText(sleepDetails.get("position"));
      beforeField.setText(sleepDetails.get("before"));
      duringField.setText(sleepDetails.get("during"));
      afterField.setText(sleepDetails.get("after"));
      dreamsField.setText(sleepDetails.get("dreams"));
      noteField.setText(sleepDetails.get("note"));

      values = sleepDetails;
      editing = true;
    }
    // Watchers are attached only after the stored text is set, so loading does not fire
    // onTextChanged and rewrite values field by field.
    sleepDescriptionField.addTextChangedListener(textWatcher);
    positionField.addTextChangedListener(textWatcher);
    beforeField.addTextChangedListener(textWatcher);
    duringField.addTextChangedListener(textWatcher);
    afterField.addTextChangedListener(textWatcher);
    dreamsField.addTextChangedListener(textWatcher);
    noteField.addTextChangedListener(textWatcher);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // recordId stays null if the fragment was built without newInstance.
      recordId = getArguments().getString("param1");
    }
  }

}

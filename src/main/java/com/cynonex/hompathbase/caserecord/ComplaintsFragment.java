/*
 * Lists the complaints of one case record for one complaint type (160040 associated, 160030 chief,
 * per the delete listener's labels) and keeps a free-text note for them. Arguments stored by
 * newInstance are read in onCreate. onViewCreated then opens the store and shows a plain list
 * through showEditComplaints, while showComplaintsList swaps in a RecordAdapter whose rows call
 * onRecordDelete. Deletes go through a confirmation dialog and ComplaintDeleteListener, which
 * redraws the list. An empty list opens the detail screen once, and onPause writes the note back,
 * inserting the first time and updating afterwards.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;

import app.license.HompathDataStore;

import com.cynonex.hompathbase.caserecord.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A simple {@link Fragment} subclass. Use the {@link ComplaintsFragment#newInstance}
 * factory method to create an instance of this fragment.
 */
public class ComplaintsFragment extends Fragment implements
    RecordAdapter.OnDeleteListener {

  /**
   * Set from the "param1" argument; 160040 and 160030 are the only values the switches here
   * handle.
   */
  int complaintType;
  private String title;
  private String recordId;
  ListView complaintsList;
  private TextView addButton, titleView, editButton, doneButton;

  private EditText noteField;

  HompathDataStore database;

  private NewComplaintFragment detailFragment;

  private SimpleAdapter simpleAdapter;

  private RecordAdapter complaintAdapter;

  private ArrayList complaintList;
  /**
   * True once a note row is known to exist for recordId; onPause uses it to choose update over
   * insert.
   */
  private boolean hasRecords = false;
  /**
   * Static, so it is shared by every instance: after any instance auto-opens the detail screen for
   * an empty list, later empty lists are shown as lists instead.
   */
  static boolean promptShown;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param type complaint type
   * @param title title shown above the list
   * @param recordId case record id
   *
   * @return A new instance of fragment ComplaintsFragment.
   */
  public static ComplaintsFragment newInstance(int type, String title,
      String recordId) {
    ComplaintsFragment fragment = new ComplaintsFragment();
    Bundle args = new Bundle();
    // The keys param1 to param3 must match those read back in onCreate.
    args.putInt("param1", type);
    args.putString("param2", title);
    args.putString("param3", recordId);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Shows a confirmation dialog with OK and Cancel buttons
   *
   * @param message
   */
  private void showConfirmDialog(String message,
      DialogInterface.OnClickListener listener) {
    final AlertDialog.Builder builder;

    builder = new AlertDialog.Builder(getActivity());

    builder.setMessage(message);

    builder.setPositiveButton("OK", listener);

    // Cancel has no listener, so it only closes the dialog; the action runs only on OK.
    builder.setNegativeButton("Cancel", null);

    builder.create().show();
  }

  /**
   * Mandatory empty constructor for the fragment manager to instantiate the
   * fragment (e.g. upon screen orientation changes).
   */
  public ComplaintsFragment() {
  }

  @Override
  public void onPause() {
    // An empty field leaves note as the empty string, so a cleared note is still written rather
    // than skipped.
    String note = "";
    String result;
    HashMap<String, String> associatedComplaintMap = new HashMap<String, String>();

    if (!TextUtils.isEmpty(noteField.getText().toString())) {
      note = noteField.getText().toString();
    }

    // The note goes under a key that depends on the type; for any other type the map holds only
    // ccrId.
    if (complaintType == 160040) {
      associatedComplaintMap.put("associatedComplaint", note);
    }

    if (complaintType == 160030) {
      associatedComplaintMap.put("chiefComplaint", note);
    }
    associatedComplaintMap.put("ccrId", recordId);

    // Example: recordId "12" gives the clause " where ccrId = 12 ".
    if (hasRecords) {
      Object[] args = { "ccrId", recordId };
      result =
          database.updateRecord(260112, associatedComplaintMap,
              String.format(" where %s = %s ", args));
    } else {
      result =
          database.saveRecord(260111,
              associatedComplaintMap);
    }
    // Set after either path, so the next pause updates the row just inserted instead of inserting
    // again.
    hasRecords = true;

    Log.i("info", result);

    super.onPause();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_complaints_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    complaintsList = (ListView) view.findViewById(R.id.list_complaints);
    noteField = (EditText) view.findViewById(R.id.edt_note);
    addButton = (TextView) view.findViewById(R.id.txt_add);
    titleView = (TextView) view.findViewById(R.id.txt_title);
    doneButton = (TextView) view.findViewById(R.id.txt_done);
    editButton = (TextView) view.findViewById(R.id.txt_edit);

    titleView.setText(title);

    addButton.setOnClickListener(new ResetClickListener(this));

    // The store must exist before showEditComplaints, which reads from it; title was already set
    // by onCreate, which runs before this.
    database = new HompathDataStore(getActivity());

    // The screen starts in the plain-list mode, with the edit button shown and the done button
    // hidden.
    showEditComplaints();

    complaintsList.setOnItemClickListener(new ItemClickListener(this));

    editButton.setOnClickListener(new AddComplaintListener(this));

    doneButton.setOnClickListener(new GeneralLoadListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are absent only if the fragment was built without newInstance; then all three
    // fields keep their defaults.
    if (getArguments() != null) {
      title = getArguments().getString("param2");
      complaintType = getArguments().getInt("param1");
      recordId = getArguments().getString("param3");
    }
  }

  /**
   * Called by RecordAdapter for a row's delete action; nothing is removed until OK is pressed.
   */
  @Override
  public void onRecordDelete(HashMap<String, String> item) {
    showConfirmDialog("Are yor sure you want to delete this Record?",
        new ComplaintDeleteListener(this, item));
  }

  public void showDetail(HashMap<String, String> item) {

    // item is null when this is opened because the list is empty.
    detailFragment =
        NewComplaintFragment.newInstance(title, complaintType, recordId, item);

    // If the activity's layout has frm_container, the detail replaces it without a back-stack
    // entry; otherwise it replaces mobileView and is added to the back stack, so Back returns
    // here.
    if (getActivity().findViewById(R.id.frm_container) != null) {

      FragmentTransaction frTrans = getActivity().getSupportFragmentManager().beginTransaction();
      frTrans.replace(R.id.frm_container, detailFragment, "complaints");
      frTrans.commit();
    } else {

      FragmentTransaction frTrans = getActivity().getSupportFragmentManager().beginTransaction();
      frTrans.replace(R.id.mobileView, detailFragment, "complaints");
      frTrans.addToBackStack(null);
      frTrans.commit();
    }
  }

  /**
   * Rebuilds the list with RecordAdapter, whose rows can be deleted, hides the edit button and
   * shows the done button. Called again after each delete.
   */
  public void showComplaintsList() {

    editButton.setVisibility(View.GONE);
    doneButton.setVisibility(View.VISIBLE);

    // Starts empty, so an unknown complaintType yields an empty list.
    complaintList = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> getNote = new HashMap<String, String>();

    // Any non-empty note row for recordId marks hasRecords, so the next onPause updates rather
    // than inserts.
    getNote =
        database.fetchRecord(260110,
            new String[] { recordId });

    if (getNote != null) {
      if (!getNote.isEmpty()) {
        hasRecords = true;
      }
    }

    switch (complaintType) {

      case 160040:
        complaintList =
            database.fetchRecords(160040,
                new String[] { recordId });
        break;

      case 160030:
        complaintList =
            database.fetchRecords(160030,
                new String[] { recordId });
        break;
    }

    // With no complaints and no prompt yet, the detail screen opens instead and the adapter is not
    // rebuilt, so the setAdapter below reuses whatever RecordAdapter was last built.
    if (complaintList.isEmpty() && !promptShown) {
      promptShown = true;
      showDetail(null);

    } else {
      // Each row maps the four keys to the four text views in order, and this fragment receives
      // the row deletes.
      complaintAdapter =
          new RecordAdapter(getActivity(), complaintList,
              R.layout.complaints_list_item, new String[] {
              "complaint", "sensation", "modality", "concomitant"
          },
              new int[] { R.id.txt_location, R.id.txt_sensation,
                  R.id.txt_modality, R.id.txt_concomitant }, this);
    }

    complaintsList.setAdapter(complaintAdapter);
  }

  public void showEditComplaints() {

    editButton.setVisibility(View.VISIBLE);
    //Hide done button
    doneButton.setVisibility(View.GONE);

    complaintList = new ArrayList<HashMap<String, String>>();
    HashMap<String, String> getNote = new HashMap<String, String>();

    // Same note lookup as in showComplaintsList, also used below to fill the note field.
    getNote =
        database.fetchRecord(260110,
            new String[] { recordId });

    if (getNote != null) {
      if (!getNote.isEmpty()) {
        hasRecords = true;
      }
    }

    switch (complaintType) {

      case 160040:
        complaintList =
            database.fetchRecords(160040,
                new String[] { recordId });
        // Loads the stored note for this type into the field, which onPause later writes back.
        noteField.setText(getNote.get("associatedComplaint"));
        break;

      case 160030:
        complaintList =
            database.fetchRecords(160030,
                new String[] { recordId });
        noteField.setText(getNote.get("chiefComplaint"));
        break;
    }

    // Same once-only empty-list prompt as in showComplaintsList; here the adapter is set only when
    // it is rebuilt.
    if (complaintList.isEmpty() && !promptShown) {
      promptShown = true;
      showDetail(null);

    } else {
      simpleAdapter =
          new SimpleAdapter(getActivity(), complaintList,
              R.layout.complaints_list_item, new String[] {
              "complaint", "sensation", "modality", "concomitant"
          },
              new int[] { R.id.txt_location, R.id.txt_sensation,
                  R.id.txt_modality, R.id.txt_concomitant });

      complaintsList.setAdapter(simpleAdapter);
    }
  }
}

/*
 * Lists the visit dates of the current patient's case records and creates new records from a date
 * picker. refreshList loads the records for the patient id stored in preferences and binds either
 * a selectable read-only list or a list with per-row delete controls. Picking a date in
 * showDatePicker runs CaseDateSetListener. That listener rejects a date that already has a record;
 * otherwise it saves a new record, reloads the list and opens ClassicCaseRecord for it. onAttach
 * requires the host activity to implement CaseSelectionListener.
 */
package com.cynonex.hompathbase.caserecord;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.adapter.RemedyAdapter;
import app.license.HompathDataStore;
import app.session.AppPreferences;
import app.session.AppUtils;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class FullCaseViewList extends android.support.v4.app.Fragment {

    /**
     * refreshList replaces this with a new instance on each call; CaseDateSetListener writes new
     * records through it.
     */
    HompathDataStore database;
    private String patientId;
    /**
     * Rows for the current patient as last loaded by refreshList; the duplicate-date check reads
     * this list, so it reflects the state at the last refresh.
     */
    ArrayList<HashMap<String,String>> caseRecords;
    CaseSelectionListener caseListener;
    private ListView caseListView;
    TextView editButton,doneButton;
    private DatePickerDialog dateDialog;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_case_view_list, container, false);
    }

    /**
     * Fails straight away with ClassCastException when the host activity does not implement
     * CaseSelectionListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            caseListener = (CaseSelectionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    /**
     * patientId must be read before refreshList, which queries by it; the first load is read-only.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppPreferences preferences=new AppPreferences(getActivity());
        patientId=preferences.getPatientId();
        caseListView=(ListView) view.findViewById(R.id.lst_full_case);
        caseListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ((ImageView)view.findViewById(R.id.imgv_add)).setOnClickListener(new ListCloseClickListener(this));
        editButton=((TextView)view.findViewById(R.id.txt_edit));
        doneButton=((TextView)view.findViewById(R.id.txt_done));
        editButton.setOnClickListener(new ShowCaseListClickListener(this));
        doneButton.setOnClickListener(new HideCaseListClickListener(this));
        refreshList(false,"");

    }
    public void refreshList(final boolean isDeletable, String newRecordDate){
        database=new HompathDataStore(getActivity());

        caseRecords=database.fetchRecords(160000, new String[]{patientId});
        if(!isDeletable){
            int listLayout=android.R.layout.simple_list_item_1;
            // The activated layout highlights the chosen row under CHOICE_MODE_SINGLE; below
            // Honeycomb the plain layout is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                listLayout=android.R.layout.simple_list_item_activated_1;

            // With no records the edit button is hidden, since there is nothing to delete; this
            // branch leaves the done button's visibility unchanged.
            if (caseRecords.isEmpty()){
                editButton.setVisibility(View.GONE);
            }else {
                doneButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
            }

            SimpleAdapter adapter=new SimpleAdapter(getActivity(),caseRecords, listLayout,new String[]{"visitDate"},new int[]{android.R.id.text1});
            caseListView.setAdapter(adapter);
            caseListView.setOnItemClickListener(new CaseItemClickListener(this));
            // When the portrait_only resource is false, the code clicks the first row itself, so
            // that case is selected at once.
            if (!getResources().getBoolean(R.bool.portrait_only) && caseListView.getCount()>0) {
                caseListView.performItemClick(caseListView,0,caseListView.getItemIdAtPosition(0));
            }
        }else{
            // This branch sets no item click listener, so the one set earlier stays on the
            // ListView; it does not change button visibility either.
            RemedyAdapter adapter = new RemedyAdapter(getActivity(), caseRecords,
                    R.layout.remedy_delete_item, new String[] {"visitDate"}, new int[] {R.id.txt_remedy_name},
                    new CaseDeleteListener(this));
            caseListView.setAdapter(adapter);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void showDatePicker(MaterialEditText destView){
        Calendar today = Calendar.getInstance();
        // this first dialog is replaced right away by the one below
        dateDialog = new DatePickerDialog(this.getActivity().getApplicationContext(), new EmptyDateSetListener(this), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dateDialog = new DatePickerDialog(this.getActivity(), new CaseDateSetListener(destView), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // getDatePicker and setMaxDate need API 11, which matches the TargetApi annotation;
        // capping the picker at today means no future visit date can be chosen.
        dateDialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        if (!dateDialog.isShowing()){
            dateDialog.show();
        }
    }

    /**
     * An inner class, so it can use the fragment's patientId, caseRecords, database and
     * refreshList directly.
     */
    class CaseDateSetListener implements DatePickerDialog.OnDateSetListener {

        /**
         * Gives the package-level dialog listeners access to the enclosing fragment, since they
         * cannot write FullCaseViewList.this.
         */
        final FullCaseViewList owner = FullCaseViewList.this;

        public CaseDateSetListener(MaterialEditText destView) {

        }


        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Calendar.MONTH is zero-based like monthOfYear, so the picked values are set without
            // adjustment; the time of day stays at the current time and is dropped by the
            // yyyy-MM-dd format.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            android.support.v7.app.AlertDialog.Builder b;
            // Without a patient no record is created, and the alert's only button closes the
            // activity.
            if (!patientId.isEmpty()){
                String dateToSave= AppUtils.formatDate(cal.getTime(),"yyyy-MM-dd");
                boolean duplicate=false;

                // A match means the patient already has a record for that day; this works only if
                // stored visitDate strings use the same yyyy-MM-dd form.
                for (HashMap<String,String> historyEntry:caseRecords){
                    String hDate=historyEntry.get("visitDate");
                    if (hDate.equalsIgnoreCase(dateToSave)){
                        duplicate=true;
                        break;
                    }
                }
                if (!duplicate){
                    HashMap<String,String> caseDataMap=new HashMap<>();
                    caseDataMap.put("patientId",patientId);
                    caseDataMap.put("visitDate",dateToSave);
                    // saveRecord returns lastAddId for the new row, and that value is passed to
                    // ClassicCaseRecord as the ccrID extra.
                    String lastAddId= database.saveRecord(260000, caseDataMap);
                    Log.i("DAta ",lastAddId);

                    // Reloading first puts the new record into caseRecords, so picking the same
                    // day again is rejected.
                    refreshList(false,dateToSave);
                    Intent caseIntent=new Intent(getActivity(), ClassicCaseRecord.class);
                    caseIntent.putExtra("ccrID",lastAddId);
                    startActivityForResult(caseIntent, 2001);
                }else{
                    b = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    b.setMessage("Cannot choose a date similar to any of the previous case records of the patient.");
                    // Not cancelable, so the user has to press Ok to dismiss it.
                    b.setCancelable(false);
                    b.setPositiveButton("Ok", new NoOpDialogListener(this));
                    Dialog dialog = b.create();
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                }

            }else {
                b = new android.support.v7.app.AlertDialog.Builder(getActivity());
                b.setMessage("Please Select Patient First.");
                b.setCancelable(false);
                b.setPositiveButton("Ok", new FinishActivityClickListener(this));
                Dialog dialog = b.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }



        }
    }
    /**
     * Package-visible so CaseDeleteListener can show the delete confirmation; OK runs the given
     * action and Cancel only closes the dialog.
     */
    void showConfirmDialog(String confirmMessage,DialogInterface.OnClickListener doConfirmAction){
        android.support.v7.app.AlertDialog.Builder deleteConfirmBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        deleteConfirmBuilder.setMessage(confirmMessage);
        deleteConfirmBuilder.setPositiveButton("OK", doConfirmAction);
        deleteConfirmBuilder.setNegativeButton("Cancel", null);
        deleteConfirmBuilder.create().show();
    }

    /**
     * The host activity has to implement this interface, and onAttach checks it.
     */
    public interface CaseSelectionListener{
        public void onCaseSelected(String caseId,int caseListId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

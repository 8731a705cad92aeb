/*
 * Form for adding or editing one history entry of a case record, with complaint, miasm, treatment
 * and response fields. newInstance stores the title, category and case record id in the arguments,
 * plus the id and field values when an existing entry is given. onCreate reads them back, and
 * onViewCreated fills the fields and sets isEditing when an id is present.
 * SaveHistoryClickListener and ClearFieldsClickListener work on the package-visible fields, and
 * returnToList swaps this form for a fresh ComplaintsListFragment.
 */
package com.cynonex.hompathbase.caserecord;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

public class HistoryFormFragment extends android.support.v4.app.Fragment {

    private String title;
    int category;
    String caseRecordId = "";

    /**
     * Set only in onViewCreated, when historyId is non-empty; SaveHistoryClickListener updates by
     * historyId when this is true and inserts a new row when it is false.
     */
    boolean isEditing=false;
    private boolean hasExistingRecord=false;
    MaterialEditText complaintField;
    MaterialEditText miasmField;
    MaterialEditText treatmentField;
    MaterialEditText responseField;
    private ImageView backButton;
    private TextView titleView;

    /**
     * Id of the entry being edited; it stays null for a new entry.
     */
    String historyId;
    /**
     * Table code that SaveHistoryClickListener picks from category and mode just before each
     * write.
     */
    int recordType;
    private String complaintText;
    private String miasmText;
    private String treatmentText;
    private String responseText;



    private TextView resetButton;
    private TextView saveButton;


    HompathDataStore database;

    /**
     * @return A new instance of fragment HistoryFormFragment.
     */
    public static HistoryFormFragment newInstance( String title,int category,String caseRecId,HashMap<String,String> existingRecord) {
        HistoryFormFragment fragment = new HistoryFormFragment();
        Bundle args = new Bundle();
        // The keys param1 to param3 must match those read back in onCreate().
        args.putString("param1", title);
        args.putInt("param2", category);
        args.putString("param3", caseRecId);
        // The id key is written whenever a record is passed, even when its value is null; onCreate
        // then treats the entry as existing, but onViewCreated still leaves isEditing false
        // because historyId is empty.
        if (existingRecord!=null){
            args.putString("id",existingRecord.get("id"));
            args.putString("complaint",existingRecord.get("complaint"));
            args.putString("miasm",existingRecord.get("miasm"));
            args.putString("treatmenttaken",existingRecord.get("treatmenttaken"));
            args.putString("response",existingRecord.get("response"));
        }
        fragment.setArguments(args);
        return fragment;
    }
    public HistoryFormFragment() {
        // Required empty public constructor
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        database = new HompathDataStore(this.getActivity());

        titleView=(TextView)view.findViewById(R.id.txt_title);
        // The title reads "New" followed by the list title, also when an existing entry is being
        // edited.
        titleView.setText("New "+title);
        resetButton=(TextView) view.findViewById(R.id.txt_reset);
        saveButton=(TextView) view.findViewById(R.id.txt_save);
        complaintField=(MaterialEditText) view.findViewById(R.id.edt_disease_condition);
        miasmField=(MaterialEditText) view.findViewById(R.id.edt_miasam);
        treatmentField=(MaterialEditText) view.findViewById(R.id.edt_treatment_taken);
        responseField=(MaterialEditText) view.findViewById(R.id.edt_response);
        backButton=(ImageView)view.findViewById(R.id.txt_back);
        // The fields are pre-filled and editing mode is turned on only when the arguments carried
        // a non-empty id.
        if (!TextUtils.isEmpty(historyId)) {
            complaintField.setText(complaintText);
            miasmField.setText(miasmText);
            treatmentField.setText(treatmentText);
            responseField.setText(responseText);
            isEditing=true;
        }
        resetButton.setOnClickListener(new ClearFieldsClickListener(this));
        saveButton.setOnClickListener(new SaveHistoryClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Reads back the keys written by newInstance; onCreate runs before onViewCreated, so these
     * values are ready when the view is filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("param1");
            category = getArguments().getInt("param2");
            caseRecordId = getArguments().getString("param3");
            boolean isExisting=getArguments().containsKey("id");
            if (isExisting){
                historyId=getArguments().getString("id");
                complaintText=getArguments().getString("complaint");
                miasmText=getArguments().getString("miasm");
                treatmentText=getArguments().getString("treatmenttaken");
                responseText=getArguments().getString("response");
            }
        }
    }

    /**
     * Builds a new list fragment from the same title, category and case record id, so the list is
     * reloaded from the data store. If the fragment_option fragment is present, the list goes into
     * frm_container; otherwise it goes into mobileView. Neither path adds a back-stack entry.
     */
    public void returnToList() {
        ComplaintsListFragment listFragment=ComplaintsListFragment.newInstance(category,title,caseRecordId);

        android.support.v4.app.FragmentTransaction transaction;
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_option)!=null){
            transaction=getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frm_container, listFragment, "historyList");
        }else {
            transaction=getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.mobileView, listFragment, "historyList");
        }
        transaction.commit();

    }
}

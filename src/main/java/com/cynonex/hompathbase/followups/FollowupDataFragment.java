/*
 * Shows and edits one follow-up visit: its complaint text, its prescriptions and the symptoms
 * chosen for it. newInstance puts the visit id and date into the arguments, and onCreate reads
 * them. onViewCreated then builds the data stores, the RemedyEditor and the drawer, and calls
 * loadComplaint, loadPrescriptions and loadSymptoms in that order. Complaint edits gather in
 * complaintRecord and are written when the input loses focus. Prescription rows and the add button
 * open a drawer bound to the RemedyEditor, which reports back through refresh, while symptom
 * checkboxes save or delete entries through the FollowupManager.
 */
package com.cynonex.hompathbase.followups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.license.HompathDataStore;
import app.session.AppUtils;

import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.followups.forms.RemedyEditor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 * Use the {@link FollowupDataFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FollowupDataFragment extends android.support.v4.app.Fragment implements RemedyEditor.RefreshListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Visit date read from the arguments; onOptionsItemSelected passes it on to the
     * repertorisation screen.
     */
    private String visitDate;

    LinearLayout complaintLayout;
    LinearLayout prescriptionLayout;
    LinearLayout symptomLayout;

    LinearLayout prescriptionList;
    LinearLayout symptomList;

    EditText complaintInput;
    View selectAllButton, deselectAllButton, footer;
    TextView addButton;

    /**
     * database serves the complaint, prescription and symptom queries, while symptomStore saves,
     * deletes and checks the symptoms marked for the visit.
     */
    HompathDataStore database;
    FollowupManager symptomStore;
    /**
     * Pending complaint row. It is empty until text is typed or a stored complaint loads, and
     * ComplaintFocusListener writes nothing while it is empty.
     */
    HashMap<String, String> complaintRecord;
    /**
     * The symptom rows are built from this list, and the select-all and deselect-all listeners
     * walk the same list.
     */
    ArrayList<HashMap<String, String>> selectedSymptoms;

    String followUpId;
    boolean hasComplaint = false;                       // flag indicating whether the complaint record exists for the visit
    /**
     * drawerLayout and prescriptionDrawer come from the activity layout in onViewCreated;
     * FollowUp.onBackPressed reads both to close the drawer on Back.
     */
    public DrawerLayout drawerLayout;

    public LinearLayout prescriptionDrawer;
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    MenuItem repertorizeItem;

    RemedyEditor remedySelector;

    /**
     * Persists the complaint when the input loses focus. The first write inserts a row and sets
     * hasComplaint, so every later write updates the row matched by followUpId instead. A
     * complaint found by loadComplaint has hasComplaint set already, so it goes straight to the
     * update branch.
     */
    private class ComplaintFocusListener implements View.OnFocusChangeListener {

        final FollowupDataFragment fragment;

        ComplaintFocusListener(FollowupDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (!hasFocus && !complaintRecord.isEmpty()) {

                // The visit id is put into the map before each write so the inserted or updated
                // row carries it.
                complaintRecord.put("followUpId", followUpId);
                String status;

                if (!hasComplaint) {
                    status = database.saveRecord(271001, complaintRecord);
                    hasComplaint = true;
                } else {
                    status = database.updateRecord(271002, complaintRecord,
                            String.format(" where %s = %s ", "followUpId", followUpId));
                }

                // The status string from the store is only logged.
                Log.i("info", status);
            }
        }
    }

    View.OnFocusChangeListener focusListener = new ComplaintFocusListener(this);

    /**
     * Mirrors the whole field into complaintRecord on every change, reading the full text rather
     * than the changed span.
     */
    private class ComplaintTextWatcher implements TextWatcher {

        final FollowupDataFragment fragment;

        ComplaintTextWatcher(FollowupDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            String complaint = complaintInput.getText().toString();

            // An empty field clears the whole map, including any columns from a loaded record, so
            // the focus listener then skips the write.
            if (complaint.isEmpty() && complaint.isEmpty()) {
                complaintRecord.clear();
            } else {
                complaintRecord.put("complaint", complaint);
            }
        }
    }

    TextWatcher complaintWatcher = new ComplaintTextWatcher(this);

    /**
     * Caches the label and checkbox of a symptom row and stores itself as the row view's tag.
     */
    class SymptomViewHolder {

        TextView label;
        CheckBox checkBox;

        public SymptomViewHolder(View view) {

            label = (TextView) view.findViewById(android.R.id.text1);
            checkBox = (CheckBox) view.findViewById(R.id.chk_record_symptom);
            view.setTag(this);
        }
    }

    /**
     * Set on the add button; opens the prescription drawer with the editor bound to no remedy.
     */
    private class OpenPrescriptionClickListener implements View.OnClickListener {

        final FollowupDataFragment fragment;

        OpenPrescriptionClickListener(FollowupDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {

            remedySelector.bindForm(prescriptionDrawer, null);

            if (!drawerLayout.isDrawerOpen(prescriptionDrawer)) {
                drawerLayout.openDrawer(prescriptionDrawer);
            }
        }
    }

    /**
     * Opens the drawer with the editor bound to the clicked row's remedy, read from the map that
     * loadPrescriptions stored as the row's tag.
     */
    private class RemedyItemClickListener implements View.OnClickListener {

        final FollowupDataFragment fragment;

        RemedyItemClickListener(FollowupDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {

            HashMap<String, String> prescription = (HashMap<String, String>) view.getTag();

            remedySelector.bindForm(prescriptionDrawer, prescription.get("remedy"));

            if (!drawerLayout.isDrawerOpen(prescriptionDrawer)) {
                drawerLayout.openDrawer(prescriptionDrawer);
            }
        }
    }

    /**
     * Saves every listed symptom through the symptom store, then rebuilds the rows so each
     * checkbox follows isSymptomAdded again.
     */
    private class SelectAllClickListener implements View.OnClickListener {

        final FollowupDataFragment fragment;

        SelectAllClickListener(FollowupDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {

            for (HashMap<String, String> symptom : selectedSymptoms) {
                symptomStore.saveRemedy(symptom);
            }

            showSelectedSymptoms(selectedSymptoms);
        }
    }

    /**
     * Deletes every listed symptom from the symptom store, then rebuilds the rows so each checkbox
     * follows isSymptomAdded again.
     */
    private class DeselectAllClickListener implements View.OnClickListener {

        final FollowupDataFragment fragment;

        DeselectAllClickListener(FollowupDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {

            for (HashMap<String, String> symptom : selectedSymptoms) {
                symptomStore.deleteRemedy(symptom);
            }

            showSelectedSymptoms(selectedSymptoms);
        }
    }

    /**
     * Set on symptom labels so clicks on the text do nothing; only the checkbox changes a symptom.
     */
    private class NoOpClickListener implements View.OnClickListener {

        final FollowupDataFragment fragment;

        NoOpClickListener(FollowupDataFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
        }
    }

    /**
     * Saves or deletes one symptom when its checkbox is clicked.
     */
    private class SymptomCheckListener implements View.OnClickListener {

        final FollowupDataFragment fragment;
        final SymptomViewHolder holder;

        SymptomCheckListener(FollowupDataFragment fragment, SymptomViewHolder holder) {
            this.fragment = fragment;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {

            // The tag is the same map object that showSelectedSymptoms was given, so the
            // isRecorded value set below is visible in selectedSymptoms too.
            HashMap<String, String> symptom = (HashMap<String, String>) holder.checkBox.getTag();

            // By the time onClick runs, the checkbox has already toggled, so isChecked reports the
            // new state.
            if (holder.checkBox.isChecked()) {

                // add the symptom to the list
                symptom.put("isRecorded", "1");
                symptomStore.saveRemedy(symptom);
            } else {
                // delete the given symptom
                symptom.put("isRecorded", "0");
                symptomStore.deleteRemedy(symptom);
            }
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param followUpId ID of follow up
     * @param visitDate date of follow up
     * @return A new instance of fragment FollowupDataFragment.
     */
    public static FollowupDataFragment newInstance(String followUpId, String visitDate) {

        FollowupDataFragment fragment = new FollowupDataFragment();

        // The values go in the arguments bundle rather than in fields, so they come back when the
        // system recreates the fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, followUpId);
        args.putString(ARG_PARAM2, visitDate);
        fragment.setArguments(args);
        return fragment;
    }

    public FollowupDataFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_followup_data, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // The item uses the fixed id 1401 that onOptionsItemSelected checks. It is added hidden,
        // so it acts only once something sets it visible.
        repertorizeItem = menu.add(Menu.NONE, 1401, 0, "Repetorisation");
        repertorizeItem.setIcon(R.drawable.repertorisation);
        repertorizeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        repertorizeItem.setVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The stores and complaintRecord are built before the three load calls below that use
        // them. followUpId is already set here because onCreate runs before onViewCreated.
        database = new HompathDataStore(getActivity());
        symptomStore = new FollowupManager(getActivity());
        complaintRecord = new HashMap<>();
        // RemedyEditor gets this fragment as its RefreshListener, so its callbacks arrive in
        // refresh.
        remedySelector = new RemedyEditor(getActivity(), this, followUpId);

        // setup drawer for prescription
        drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

        // Locking the drawer closed stops users swiping it open; the click listeners open it in
        // code, which the lock still allows.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        prescriptionDrawer = (LinearLayout) getActivity().findViewById(R.id.prescription_drawer);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.closeDrawers();

        complaintLayout = (LinearLayout) view.findViewById(R.id.lnl_complaint);
        prescriptionLayout = (LinearLayout) view.findViewById(R.id.lnl_Prescription);
        symptomLayout = (LinearLayout) view.findViewById(R.id.lnl_symptom);

        prescriptionList = (LinearLayout) view.findViewById(R.id.lnl_prescription_list);
        symptomList = (LinearLayout) view.findViewById(R.id.lst_symptom_list);

        complaintInput = (EditText) view.findViewById(R.id.edt_complaints);

        deselectAllButton = view.findViewById(R.id.txt_deselect);
        selectAllButton = view.findViewById(R.id.txt_select_all);
        footer = view.findViewById(R.id.lnl_footer);

        addButton = (TextView) view.findViewById(R.id.txt_add);

        loadComplaint();
        loadPrescriptions();
        loadSymptoms();

        // show complaint layout by default
        complaintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * RemedyEditor callback: closes the drawer first. An empty message reloads the prescription
     * rows, while a non-empty one is only shown as a toast, with no reload.
     */
    @Override
    public void refresh(String msg) {

        if (drawerLayout.isDrawerOpen(prescriptionDrawer)) {
            drawerLayout.closeDrawer(prescriptionDrawer);
        }

        if (TextUtils.isEmpty(msg)) {
            loadPrescriptions();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the symptom rows from scratch, one createSymptomView per map, after removing all
     * old rows.
     */
    public void showSelectedSymptoms(ArrayList<HashMap<String, String>> selectedSymptoms) {

        symptomList.removeAllViews();

        for (HashMap<String, String> symptom : selectedSymptoms) {
            symptomList.addView(createSymptomView(symptom));
        }
    }

    /**
     * Handles only item 1401, starting RepSheetWithRV with the visit id and date as extras; any
     * other item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        super.onOptionsItemSelected(item);

        if (item.getItemId() == 1401) {

            // switch to repertorisation screen with follow up data

            Intent repIntent = new Intent(getActivity(), RepSheetWithRV.class);

            repIntent.putExtra("followUpId", followUpId);
            repIntent.putExtra("visitDate", visitDate);

            startActivity(repIntent);
            return true;
        }

        return false;
    }

    /**
     * Reading the arguments here sets followUpId and visitDate before onViewCreated builds the
     * RemedyEditor and runs the loads; without arguments both stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This makes the host call onCreateOptionsMenu, which adds item 1401.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            followUpId = getArguments().getString(ARG_PARAM1);
            visitDate = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds one symptom row whose label and checkbox share the symptom map as their tag. The
     * label shows fullSymptom with remedyCount in parentheses, for example Headache (12).
     */
    public View createSymptomView(HashMap<String, String> symptom) {

        // Rows are inflated with the application context and no parent; showSelectedSymptoms adds
        // them to symptomList.
        View view = View.inflate(getActivity().getApplicationContext(), R.layout.rep_symptom_item, null);

        SymptomViewHolder holder = new SymptomViewHolder(view);

        holder.label.setTag(symptom);
        holder.checkBox.setTag(symptom);

        holder.label.setOnClickListener(new NoOpClickListener(this));
        holder.checkBox.setOnClickListener(new SymptomCheckListener(this, holder));

        // show the symptom with its remedy count in parentheses
        holder.label.setText(String.format("%s (%s)", symptom.get("fullSymptom"), symptom.get("remedyCount")));

        // isRecorded is reset from the symptom store on every build, so the key is always present
        // below and the checkbox is checked exactly when isSymptomAdded finds fullSymptom.
        if (symptomStore.isSymptomAdded(symptom.get("fullSymptom"))) {
            symptom.put("isRecorded", "1");
        } else {
            symptom.put("isRecorded", "0");
        }

        // set checked status of the symptom checkbox
        if (!symptom.containsKey("isRecorded") || !symptom.get("isRecorded").equalsIgnoreCase("1")) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }

        return view;
    }

    /**
     * Fills the complaint input for followUpId. A found record becomes complaintRecord itself and
     * sets hasComplaint, so the next focus loss updates instead of inserting. The watcher and
     * focus listener are attached after setText, so filling the field does not run onTextChanged.
     */
    public void loadComplaint() {

        HashMap<String, String> record = database.fetchRecord(271000, new String[]{followUpId});

        if (!record.isEmpty()) {

            // show existing complaint data
            complaintInput.setText(record.get("complaint"));

            hasComplaint = true;
            complaintRecord = record;
        }

        // listen to any text change
        complaintInput.addTextChangedListener(complaintWatcher);
        complaintInput.setOnFocusChangeListener(focusListener);
    }

    /**
     * Rebuilds the prescription rows for followUpId, and refresh calls it again after an edit.
     * removeAllViews runs first so repeated calls don't double the rows. Each row is a
     * prescription_item table tagged with its map for RemedyItemClickListener.
     */
    public void loadPrescriptions() {

        AppUtils.formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd");
        // setOnClickListener replaces the listener set by any previous call.
        addButton.setOnClickListener(new OpenPrescriptionClickListener(this));

        // add prescriptions with follow up
        ArrayList<HashMap<String, String>> prescriptions = database.fetchRecords(171000, new String[]{followUpId});

        prescriptionList.removeAllViews();

        for (HashMap<String, String> prescription : prescriptions) {

            TableLayout prescriptionRow = (TableLayout) getActivity().getLayoutInflater().inflate(R.layout.prescription_item, null);

            // One params object gives each of the six columns the same weight of 1.
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 1);

            // update individual columns
            TextView textView = (TextView) prescriptionRow.findViewById(R.id.txt_remedy);
            textView.setLayoutParams(params);

            textView = (TextView) prescriptionRow.findViewById(R.id.txt_potency);
            textView.setLayoutParams(params);

            textView = (TextView) prescriptionRow.findViewById(R.id.txt_dosage);
            textView.setLayoutParams(params);

            textView = (TextView) prescriptionRow.findViewById(R.id.txt_repetition);
            textView.setLayoutParams(params);

            textView = (TextView) prescriptionRow.findViewById(R.id.txt_days);
            textView.setLayoutParams(params);

            textView = (TextView) prescriptionRow.findViewById(R.id.txt_prescription_type);
            textView.setLayoutParams(params);

            // update actual values
            ((TextView) prescriptionRow.findViewById(R.id.txt_remedy)).setText(prescription.get("remedy"));
            ((TextView) prescriptionRow.findViewById(R.id.txt_potency)).setText(prescription.get("potency"));
            ((TextView) prescriptionRow.findViewById(R.id.txt_dosage)).setText(prescription.get("dosage"));
            ((TextView) prescriptionRow.findViewById(R.id.txt_repetition)).setText(prescription.get("repetition"));
            ((TextView) prescriptionRow.findViewById(R.id.txt_days)).setText(prescription.get("days"));
            ((TextView) prescriptionRow.findViewById(R.id.txt_prescription_type)).setText(prescription.get("pres_type"));

            // add the row
            prescriptionRow.setTag(prescription);
            prescriptionRow.setOnClickListener(new RemedyItemClickListener(this));
            prescriptionList.addView(prescriptionRow);
        }
    }

    /**
     * Fetches the symptoms chosen for followUpId into selectedSymptoms and wires the select and
     * deselect buttons to that list. The footer shows only when the list is non-empty; an empty
     * list leaves symptomList as it is.
     */
    public void loadSymptoms() {

        // load the symptoms selected for the follow up
        selectedSymptoms = database.fetchRecords(175000, new String[]{followUpId});

        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        deselectAllButton.setOnClickListener(new DeselectAllClickListener(this));

        if (!selectedSymptoms.isEmpty()) {

            footer.setVisibility(View.VISIBLE);
            showSelectedSymptoms(selectedSymptoms);
        } else {
            footer.setVisibility(View.GONE);
        }
    }
}

/*
 * Edits the physical part of one case record in five sections (general, urine, stool,
 * perspiration, sexual function), each stored as one data store row keyed by ccrId. onCreate takes
 * the case id from the arguments, onViewCreated looks up the widgets, creates the HompathDataStore
 * and loads every section, and onPause writes every section back. A load fills the widgets only
 * when a row comes back, and it sets that section's loaded flag, which the save uses to choose
 * update or insert; a save with every field blank deletes the row. Non-empty per-section notes in
 * the general row override each section row's own note on load.
 */
package com.cynonex.hompathbase.caserecord;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.remedy.decoration.FilterAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

// Data store operation codes per section: ...0 fetch, ...1 save, ...2 update, ...3 delete.
public class PhysicalFragment extends android.support.v4.app.Fragment {

    /**
     * Bundle key shared by newInstance, which stores the case record id under it, and onCreate,
     * which reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private RadioButton stoolButton;
    private RadioButton perspirationButton;
    /**
     * Last general row fetched by loadGeneral. It starts as an empty map, so any note lookup made
     * before loadGeneral runs gets null; TextUtils.isEmpty treats that as empty, and the section
     * row's own note is used.
     */
    HashMap<String, String> generalValues = new HashMap<>();
    LinearLayout generalLayout;
    LinearLayout eliminationLayout;
    LinearLayout sexualFunctionLayout;
    LinearLayout urineLayout;
    LinearLayout stoolLayout;
    LinearLayout perspirationLayout;
    /**
     * Each flag is true once its load found a row for this case or a save inserted one, false again
     * once a save deletes that row, and on save it picks update over insert.
     */
    private boolean generalLoaded;
    private boolean sexualLoaded;
    private boolean urineLoaded;
    private boolean stoolLoaded;
    private boolean perspirationLoaded;
    /**
     * Case record id used as the only selection argument of every fetch and formatted straight
     * into every delete and update condition. It stays null when the fragment was created without
     * arguments.
     */
    private String caseRecordId;
    private Spinner filterSpinner;
    private RadioButton urineButton;
    private MaterialEditText appetiteDesc;
    private MaterialEditText hungerDesc;
    private MaterialEditText thirstDesc;
    private MaterialEditText craving;
    private MaterialEditText aversion;
    private MaterialEditText aggravation;
    private MaterialEditText amelioration;
    private EditText libido;
    private MaterialEditText urineUrge;
    private MaterialEditText sexualBefore;
    private MaterialEditText sexualAfter;
    private MaterialEditText sexualDuring;
    private EditText generalNote;
    private RadioGroup appetiteGroup;
    private RadioGroup hungerGroup;
    private RadioGroup thirstGroup;
    private EditText sexualNote;
    /**
     * Created in onViewCreated; every load and save method dereferences it, so none of them may
     * run before the view is created.
     */
    private HompathDataStore dataHelper;
    private MaterialEditText urineFrequencyDay;
    private MaterialEditText urineFrequencyNight;
    private MaterialEditText urineColor;
    private MaterialEditText urineOdour;
    private MaterialEditText urineDifficulty;
    private MaterialEditText urineControl;
    private MaterialEditText urineFlow;
    private MaterialEditText urineComplaintBefore;
    private MaterialEditText urineComplaintAfter;
    private MaterialEditText urineComplaintDuring;
    private EditText urineNote;
    private MaterialEditText stoolFrequencyDay;
    private MaterialEditText stoolFrequencyNight;
    private MaterialEditText stoolColor;
    private MaterialEditText stoolOdour;
    private MaterialEditText stoolUrge;
    private MaterialEditText stoolConsistency;
    private MaterialEditText stoolComplaintBefore;
    private MaterialEditText stoolComplaintAfter;
    private MaterialEditText stoolComplaintDuring;
    private EditText stoolNote;
    private RadioGroup stoolGroup;
    private MaterialEditText perspirationType;
    private MaterialEditText perspirationParts;
    private MaterialEditText perspirationStaining;
    private RadioGroup perspirationGroup;
    private EditText perspirationNote;
    private EditText perspirationOdour;

    public PhysicalFragment() {

    }

    /**
     * Puts the case id in the arguments bundle rather than a constructor parameter; the framework
     * keeps the arguments when it recreates the fragment, and onCreate reads the id back.
     */
    public static PhysicalFragment newInstance(String caseRecordId) {
        PhysicalFragment fragment = new PhysicalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, caseRecordId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        // Every pause writes all five sections from the current widget contents, even when nothing
        // was edited: an unchanged section is rewritten by update, or its delete runs again if it
        // is still blank. The three calls write separate rows, so they do not depend on each
        // other's order.
        saveGeneral();
        saveElimination();
        saveSexualFunction();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_physical_new, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


        // The spinner lists the General, Elimination and Sexual Function sections; selections go
        // to a CategorySelectListener that is given this fragment.
        filterSpinner = (Spinner) view.findViewById(R.id.secondary_filter_spinner_1);

        FilterAdapter filterAdapter = new FilterAdapter(true, getActivity());

        filterAdapter.addItem("", "General", false, 0);
        filterAdapter.addItem("", "Elimination", false, 0);
        filterAdapter.addItem("", "Sexual Function", true, 0);

        filterSpinner.setAdapter(filterAdapter);

        filterSpinner.setOnItemSelectedListener(new CategorySelectListener(this));

        generalLayout = (LinearLayout) view.findViewById(R.id.lnl_physical_general);
        eliminationLayout = (LinearLayout) view.findViewById(R.id.lnl_physical_elimination);
        sexualFunctionLayout = (LinearLayout) view.findViewById(R.id.lnl_physical_sexual_function);
        urineLayout = (LinearLayout) view.findViewById(R.id.lnl_physical_elimination_urine);
        stoolLayout = (LinearLayout) view.findViewById(R.id.lnl_physical_elimination_stool);
        perspirationLayout = (LinearLayout) view.findViewById(R.id.lnl_physical_elimination_perspiration);
        urineButton = (RadioButton) view.findViewById(R.id.btn_urine);
        stoolButton = (RadioButton) view.findViewById(R.id.btn_stool);
        perspirationButton = (RadioButton) view.findViewById(R.id.btn_perspiration);
        appetiteDesc = (MaterialEditText) view.findViewById(R.id.appetite_desc);
        hungerDesc = (MaterialEditText) view.findViewById(R.id.hunger_desc);
        thirstDesc = (MaterialEditText) view.findViewById(R.id.thirst_desc);
        craving = (MaterialEditText) view.findViewById(R.id.edtCraving);
        aversion = (MaterialEditText) view.findViewById(R.id.edtAversion);
        aggravation = (MaterialEditText) view.findViewById(R.id.edtAggravate);
        amelioration = (MaterialEditText) view.findViewById(R.id.edtAmeliorate);
        appetiteGroup = (RadioGroup) view.findViewById(R.id.radioGroupAppetite);
        hungerGroup = (RadioGroup) view.findViewById(R.id.radioGroupHuger);
        thirstGroup = (RadioGroup) view.findViewById(R.id.radioGroupThirst);
        generalNote = (EditText) view.findViewById(R.id.edt_note_general);
        urineFrequencyDay = (MaterialEditText) view.findViewById(R.id.urine_frequency_day);
        urineFrequencyNight = (MaterialEditText) view.findViewById(R.id.urine_frequency_night);
        urineColor = (MaterialEditText) view.findViewById(R.id.urine_color);
        urineOdour = (MaterialEditText) view.findViewById(R.id.urine_odour);
        urineUrge = (MaterialEditText) view.findViewById(R.id.urine_urge);
        urineDifficulty = (MaterialEditText) view.findViewById(R.id.urine_difficulty);
        urineControl = (MaterialEditText) view.findViewById(R.id.urine_control);
        urineFlow = (MaterialEditText) view.findViewById(R.id.urine_flow);
        urineComplaintBefore = (MaterialEditText) view.findViewById(R.id.urine_complaint_before);
        urineComplaintDuring = (MaterialEditText) view.findViewById(R.id.urine_complaint_during);
        urineComplaintAfter = (MaterialEditText) view.findViewById(R.id.urine_complaint_after);
        urineNote = (EditText) view.findViewById(R.id.edt_physical_urine_note);
        stoolFrequencyDay = (MaterialEditText) view.findViewById(R.id.stool_frequency_day);
        stoolFrequencyNight = (MaterialEditText) view.findViewById(R.id.stool_frequency_night);
        stoolColor = (MaterialEditText) view.findViewById(R.id.stool_color);
        stoolOdour = (MaterialEditText) view.findViewById(R.id.stool_odour);
        stoolUrge = (MaterialEditText) view.findViewById(R.id.stool_urge);
        stoolConsistency = (MaterialEditText) view.findViewById(R.id.stool_consistency);
        stoolComplaintBefore = (MaterialEditText) view.findViewById(R.id.stool_complaint_before);
        stoolComplaintDuring = (MaterialEditText) view.findViewById(R.id.stool_complaint_during);
        stoolComplaintAfter = (MaterialEditText) view.findViewById(R.id.stool_complaint_after);
        stoolNote = (EditText) view.findViewById(R.id.edt_physical_stool_note);
        stoolGroup = (RadioGroup) view.findViewById(R.id.radioGroupStool);
        perspirationType = (MaterialEditText) view.findViewById(R.id.perspiration_type);
        perspirationParts = (MaterialEditText) view.findViewById(R.id.perspiration_parts);
        perspirationStaining = (MaterialEditText) view.findViewById(R.id.perspiration_staining);
        perspirationGroup = (RadioGroup) view.findViewById(R.id.radioGroupPerspiration);
        perspirationNote = (EditText) view.findViewById(R.id.edt_physical_perspiration_note);
        perspirationOdour = (EditText) view.findViewById(R.id.edt_physical_perspiration_odour);
        sexualBefore = (MaterialEditText) view.findViewById(R.id.sexual_function_complaint_before);
        sexualDuring = (MaterialEditText) view.findViewById(R.id.sexual_function_complaint_during);
        sexualAfter = (MaterialEditText) view.findViewById(R.id.sexual_function_complaint_after);
        sexualNote = (EditText) view.findViewById(R.id.edt_note_sexual_function);
        libido = (EditText) view.findViewById(R.id.edt_libido);

        // The store is created before the three loads below, all of which read through it.
        dataHelper = new HompathDataStore(getActivity());

        // The urine, stool and perspiration buttons each get their own listener object, which
        // holds this fragment.
        urineButton.setOnClickListener(new ShowFirstSectionListener(this));
        stoolButton.setOnClickListener(new ShowSecondSectionListener(this));
        perspirationButton.setOnClickListener(new ShowThirdSectionListener(this));
        // loadGeneral runs first and fills generalValues, which the two later loads consult so
        // that a non-empty general-row note overrides the section row's note.
        loadGeneral();
        loadSexualFunction();
        loadElimination();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments caseRecordId stays null, and the loads and saves still run with that
        // value.
        if (getArguments() != null) {
            caseRecordId = getArguments().getString(ARG_PARAM1);
        }
    }


    /**
     * Runs three independent fetches, for urine, stool and perspiration, each with caseRecordId as
     * its only argument. A non-empty result fills that section's widgets and sets its loaded flag.
     * An empty result leaves both the widgets and the flag as they were, so the next save inserts
     * rather than updates.
     */
    public void loadElimination() {
        //urine
        HashMap<String, String> tempValues = dataHelper.fetchRecord(261040, new String[]{caseRecordId});

        if (!tempValues.isEmpty()) {
            urineFrequencyDay.setText(tempValues.get("day"));
            urineFrequencyNight.setText(tempValues.get("night"));
            urineColor.setText(tempValues.get("color"));
            urineOdour.setText(tempValues.get("odour"));
            urineUrge.setText(tempValues.get("urge"));
            urineDifficulty.setText(tempValues.get("difficulty"));
            urineControl.setText(tempValues.get("control"));
            urineFlow.setText(tempValues.get("flow"));
            urineComplaintBefore.setText(tempValues.get("before"));
            urineComplaintDuring.setText(tempValues.get("during"));
            urineComplaintAfter.setText(tempValues.get("after"));

            // A non-empty urine note in the general row wins over this row's note; for example, a
            // general 'urine' value of 'nocturia' is shown even if the urine row's own note
            // differs.
            if (!TextUtils.isEmpty(generalValues.get("urine")))
                urineNote.setText(generalValues.get("urine"));
            else
                urineNote.setText(tempValues.get("note"));

            urineLoaded = true;
        }

        //stool

        tempValues = dataHelper.fetchRecord(262040, new String[]{caseRecordId});

        if (!tempValues.isEmpty()) {
            stoolFrequencyDay.setText(tempValues.get("day"));
            stoolFrequencyNight.setText(tempValues.get("night"));
            stoolColor.setText(tempValues.get("color"));
            stoolOdour.setText(tempValues.get("odour"));
            stoolUrge.setText(tempValues.get("urge"));
            stoolConsistency.setText(tempValues.get("consistency"));
            stoolComplaintBefore.setText(tempValues.get("before"));
            stoolComplaintDuring.setText(tempValues.get("during"));
            stoolComplaintAfter.setText(tempValues.get("after"));

            // The choice is stored as the checked button's text, so it is matched back by that
            // text. 'Satisfactory' checks rbtn_satisfactory, 'Unsatisfactory' checks
            // rbtn_unsatisfactory, and any other value leaves the group as it is.
            String choice = tempValues.get("satisfactory");
            if (!TextUtils.isEmpty(choice)) {

                switch (choice) {
                    case "Satisfactory":
                        ((RadioButton) stoolGroup.findViewById(R.id.rbtn_satisfactory)).setChecked(true);
                        break;

                    case "Unsatisfactory":
                        ((RadioButton) stoolGroup.findViewById(R.id.rbtn_unsatisfactory)).setChecked(true);
                        break;

                    default:
                        break;
                }

            }

            if (!TextUtils.isEmpty(generalValues.get("stool")))
                stoolNote.setText(generalValues.get("stool"));
            else
                stoolNote.setText(tempValues.get("note"));

            stoolLoaded = true;
        }

        //perspiration

        tempValues = dataHelper.fetchRecord(263040, new String[]{caseRecordId});

        if (!tempValues.isEmpty()) {
            perspirationType.setText(tempValues.get("type"));
            perspirationStaining.setText(tempValues.get("staining"));
            perspirationParts.setText(tempValues.get("parts"));
            perspirationOdour.setText(tempValues.get("odour"));

            if (!TextUtils.isEmpty(generalValues.get("perspiration")))
                perspirationNote.setText(generalValues.get("perspiration"));
            else
                perspirationNote.setText(tempValues.get("note"));

            // Same text matching as the stool choice: only the exact values 'Indelible' or
            // 'Delible' check a button, and anything else leaves the group unchanged.
            String choice = tempValues.get("delible");
            if (!TextUtils.isEmpty(choice)) {

                switch (choice) {
                    case "Indelible":
                        ((RadioButton) perspirationGroup.findViewById(R.id.rbtn_indelible)).setChecked(true);
                        break;

                    case "Delible":
                        ((RadioButton) perspirationGroup.findViewById(R.id.rbtn_delible)).setChecked(true);
                        break;

                    default:
                        break;
                }

            }

            perspirationLoaded = true;
        }
    }

    /**
     * Fetches the general row into generalValues, replacing the map. When the row is non-empty it
     * fills the general widgets, the three radio groups and any non-empty per-section notes, then
     * sets generalLoaded.
     */
    public void loadGeneral() {
        generalValues = dataHelper.fetchRecord(260040, new String[]{caseRecordId});
        if (!generalValues.isEmpty()) {
            appetiteDesc.setText(generalValues.get("appetiteDescription"));
            hungerDesc.setText(generalValues.get("hungerDescription"));
            thirstDesc.setText(generalValues.get("thirstDescription"));
            craving.setText(generalValues.get("craving"));
            aversion.setText(generalValues.get("aversion"));
            aggravation.setText(generalValues.get("aggravation"));
            amelioration.setText(generalValues.get("amelioration"));

            // The value is the child position that saveGeneral wrote as a decimal string; for
            // example, '2' checks the group's third child. The child at that position must be a
            // RadioButton, and a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(generalValues.get("appetiteIndex")))
                ((RadioButton) appetiteGroup.getChildAt(Integer.parseInt(generalValues.get("appetiteIndex")))).setChecked(true);

            if (!TextUtils.isEmpty(generalValues.get("hungerIndex")))
                ((RadioButton) hungerGroup.getChildAt(Integer.parseInt(generalValues.get("hungerIndex")))).setChecked(true);

            if (!TextUtils.isEmpty(generalValues.get("thirstIndex")))
                ((RadioButton) thirstGroup.getChildAt(Integer.parseInt(generalValues.get("thirstIndex")))).setChecked(true);

            generalNote.setText(generalValues.get("note"));

            // These notes are set even when the section row is missing. loadSexualFunction
            // keeps this sexual note in preference to its own row's note.
            if (!TextUtils.isEmpty(generalValues.get("urine")))
                urineNote.setText(generalValues.get("urine"));

            if (!TextUtils.isEmpty(generalValues.get("stool")))
                stoolNote.setText(generalValues.get("stool"));

            if (!TextUtils.isEmpty(generalValues.get("perspiration")))
                perspirationNote.setText(generalValues.get("perspiration"));

            if (!TextUtils.isEmpty(generalValues.get("sexualFunction")))
                sexualNote.setText(generalValues.get("sexualFunction"));

            generalLoaded = true;
        }
    }

    /**
     * Reads the sexual function row. As for the other sections, a non-empty sexualFunction note in
     * generalValues wins over this row's own note.
     */
    public void loadSexualFunction() {
        HashMap<String, String> fetchValues = dataHelper.fetchRecord(264040, new String[]{caseRecordId});

        if (!fetchValues.isEmpty()) {
            libido.setText(fetchValues.get("libido"));
            sexualBefore.setText(fetchValues.get("before"));
            sexualAfter.setText(fetchValues.get("after"));
            sexualDuring.setText(fetchValues.get("during"));

            if (!TextUtils.isEmpty(generalValues.get("sexualFunction")))
                sexualNote.setText(generalValues.get("sexualFunction"));
            else
                sexualNote.setText(fetchValues.get("note"));

            sexualLoaded = true;
        }
    }

    /**
     * Saves urine, stool and perspiration in turn by the same rule. If every field of a section is
     * blank, its row is deleted and its flag cleared. Otherwise the values plus ccrId are written
     * by update when the flag is set, or by insert, after which the flag is set.
     */
    public void saveElimination() {

        String day = urineFrequencyDay.getText().toString();
        String night = urineFrequencyNight.getText().toString();
        String color = urineColor.getText().toString();
        String odour = urineOdour.getText().toString();
        String urge = urineUrge.getText().toString();
        String difficulty = urineDifficulty.getText().toString();
        String control = urineControl.getText().toString();
        String flow = urineFlow.getText().toString();
        String before = urineComplaintBefore.getText().toString();
        String during = urineComplaintDuring.getText().toString();
        String after = urineComplaintAfter.getText().toString();
        String note = urineNote.getText().toString();
        // Column name used both as a stored value key and in the delete and update conditions.
        String keyWhere = "ccrId";

        //urine

        HashMap<String, String> tempValues = new HashMap<>();

        if (day.isEmpty() && night.isEmpty() && color.isEmpty() && odour.isEmpty() && urge.isEmpty() && difficulty.isEmpty() && control.isEmpty() && flow.isEmpty() && before.isEmpty() && during.isEmpty() && after.isEmpty() && note.isEmpty()) {
            // The id is formatted straight into the condition; for example, id 42 gives ' ccrId =
            // 42 ', while the update conditions below start with 'where'. The returned message is
            // only logged.
            Log.i("info", dataHelper.deleteRecord(261043, String.format(" %s = %s ", keyWhere, caseRecordId)));
            urineLoaded = false;
        } else {

            tempValues.put("day", day);
            tempValues.put("night", night);
            tempValues.put("color", color);
            tempValues.put("odour", odour);
            tempValues.put("urge", urge);
            tempValues.put("difficulty", difficulty);
            tempValues.put("control", control);
            tempValues.put("flow", flow);
            tempValues.put("before", before);
            tempValues.put("during", during);
            tempValues.put("after", after);
            tempValues.put("note", note);
            tempValues.put("ccrId", caseRecordId);

            // The flag is set after an insert so that a later pause in the same session updates
            // this row instead of inserting another.
            if (urineLoaded)
                Log.i("info", dataHelper.updateRecord(261042, tempValues, String.format(" where %s = %s ", keyWhere, caseRecordId)));
            else {
                Log.i("info", dataHelper.saveRecord(261041, tempValues));
                urineLoaded = true;
            }

        }

        //stool

        day = stoolFrequencyDay.getText().toString();
        // The urine locals are reused for the stool fields, so each one is reassigned here before
        // it is read; consistency and choice are stool-only.
        night = stoolFrequencyNight.getText().toString();
        color = stoolColor.getText().toString();
        odour = stoolOdour.getText().toString();
        urge = stoolUrge.getText().toString();
        String consistency = stoolConsistency.getText().toString();
        before = stoolComplaintBefore.getText().toString();
        during = stoolComplaintDuring.getText().toString();
        after = stoolComplaintAfter.getText().toString();
        note = stoolNote.getText().toString();
        String choice = "";

        // getCheckedRadioButtonId returns -1 when no button is checked, which leaves choice empty.
        // Otherwise the checked button's displayed text is stored, and loadElimination matches it
        // back by that text.
        if (stoolGroup.getCheckedRadioButtonId() != -1) {
            choice = ((RadioButton) stoolGroup.findViewById(stoolGroup.getCheckedRadioButtonId())).getText().toString();
        }

        // A fresh map for each section keeps one section's keys out of the next section's row.
        tempValues = new HashMap<>();

        // The radio choice counts as a field here, so a checked button alone keeps the stool row.
        if (day.isEmpty() && night.isEmpty() && color.isEmpty() && odour.isEmpty() && urge.isEmpty() && consistency.isEmpty() && before.isEmpty() && during.isEmpty() && after.isEmpty() && note.isEmpty() && choice.isEmpty()) {
            Log.i("info", dataHelper.deleteRecord(262043, String.format(" %s = %s ", keyWhere, caseRecordId)));
            stoolLoaded = false;
        } else {

            tempValues.put("day", day);
            tempValues.put("night", night);
            tempValues.put("color", color);
            tempValues.put("odour", odour);
            tempValues.put("urge", urge);
            tempValues.put("consistency", consistency);
            tempValues.put("satisfactory", choice);
            tempValues.put("before", before);
            tempValues.put("during", during);
            tempValues.put("after", after);
            tempValues.put("note", note);
            tempValues.put("ccrId", caseRecordId);

            if (stoolLoaded)
                Log.i("info", dataHelper.updateRecord(262042, tempValues, String.format(" where %s = %s ", keyWhere, caseRecordId)));
            else {
                Log.i("info", dataHelper.saveRecord(262041, tempValues));
                stoolLoaded = true;
            }

        }

        //perspiration

        String type = perspirationType.getText().toString();
        String staining = perspirationStaining.getText().toString();
        String parts = perspirationParts.getText().toString();
        odour = perspirationOdour.getText().toString();
        note = perspirationNote.getText().toString();
        choice = "";

        if (perspirationGroup.getCheckedRadioButtonId() != -1) {
            choice = ((RadioButton) perspirationGroup.findViewById(perspirationGroup.getCheckedRadioButtonId())).getText().toString();
        }

        tempValues = new HashMap<>();

        // Perspiration has no frequency or complaint fields, and a checked delible button alone
        // also keeps its row.
        if (type.isEmpty() && staining.isEmpty() && parts.isEmpty() && odour.isEmpty() && note.isEmpty() && choice.isEmpty()) {
            Log.i("info", dataHelper.deleteRecord(263043, String.format(" %s = %s ", keyWhere, caseRecordId)));
            perspirationLoaded = false;
        } else {

            tempValues.put("type", type);
            tempValues.put("staining", staining);
            tempValues.put("parts", parts);
            tempValues.put("odour", odour);
            tempValues.put("note", note);
            tempValues.put("delible", choice);
            tempValues.put("ccrId", caseRecordId);

            if (perspirationLoaded)
                Log.i("info", dataHelper.updateRecord(263042, tempValues, String.format(" where %s = %s ", keyWhere, caseRecordId)));
            else {
                Log.i("info", dataHelper.saveRecord(263041, tempValues));
                perspirationLoaded = true;
            }

        }

    }

    /**
     * Saves the general row by the same delete, update or insert rule as the other sections. Each
     * radio group's choice is stored as the checked child's position rather than its text, which
     * loadGeneral turns back into a child with getChildAt.
     */
    public void saveGeneral() {
        String appetDesc = appetiteDesc.getText().toString();
        String hunDesc = hungerDesc.getText().toString();
        String thirstDesc = this.thirstDesc.getText().toString();
        String cravingsStr = craving.getText().toString();
        String aversionStr = aversion.getText().toString();
        String aggrStr = aggravation.getText().toString();
        String ameliStr = amelioration.getText().toString();
        String general = generalNote.getText().toString();

        String appetiteIndex = "";
        String hungerIndex = "";
        String thristIndex = "";
        String keyWhere = "ccrId";

        // The child position is appended to an empty string to turn it into text; for example,
        // position 1 gives '1'. With nothing checked, the index stays empty and counts as blank in
        // the check below.
        int radioButtonId = appetiteGroup.getCheckedRadioButtonId();
        if (radioButtonId != -1) {
            View radioButton = appetiteGroup.findViewById(radioButtonId);
            int index = appetiteGroup.indexOfChild(radioButton);
            appetiteIndex += index;
        }

        radioButtonId = hungerGroup.getCheckedRadioButtonId();
        if (radioButtonId != -1) {
            View radioButton = hungerGroup.findViewById(radioButtonId);
            int index = hungerGroup.indexOfChild(radioButton);
            hungerIndex += index;
        }

        radioButtonId = thirstGroup.getCheckedRadioButtonId();
        if (radioButtonId != -1) {
            View radioButton = thirstGroup.findViewById(radioButtonId);
            int index = thirstGroup.indexOfChild(radioButton);
            thristIndex += index;
        }

        HashMap<String, String> tempValues = new HashMap<>();
        String message;

        // The row is deleted only when all descriptions, the note and all three indexes are blank.
        if (appetDesc.isEmpty() && hunDesc.isEmpty() && thirstDesc.isEmpty() && cravingsStr.isEmpty() && aversionStr.isEmpty() && aggrStr.isEmpty() && ameliStr.isEmpty() && general.isEmpty() && appetiteIndex.isEmpty() && hungerIndex.isEmpty() && thristIndex.isEmpty()) {
            message = dataHelper.deleteRecord(260043, String.format(" %s = %s ", keyWhere, caseRecordId));
            generalLoaded = false;
        } else {
            tempValues.put("appetiteIndex", appetiteIndex);
            tempValues.put("appetiteDescription", appetDesc);
            tempValues.put("hungerIndex", hungerIndex);
            tempValues.put("hungerDescription", hunDesc);
            tempValues.put("thirstIndex", thristIndex);
            tempValues.put("thirstDescription", thirstDesc);
            tempValues.put("craving", cravingsStr);
            tempValues.put("aversion", aversionStr);
            tempValues.put("aggravation", aggrStr);
            tempValues.put("amelioration", ameliStr);
            // The four per-section note columns are written empty on every insert or update. After
            // any save, the general row therefore no longer overrides the section notes, and later
            // loads use each section row's own note.
            tempValues.put("urine", "");
            tempValues.put("stool", "");
            tempValues.put("sexualFunction", "");
            tempValues.put("perspiration", "");
            tempValues.put("note", general);
            tempValues.put("ccrId", caseRecordId);

            if (generalLoaded)
                message = dataHelper.updateRecord(260042, tempValues, String.format(" where %s = %s ", keyWhere, caseRecordId));
            else {
                message = dataHelper.saveRecord(260041, tempValues);
                generalLoaded = true;
            }
        }

        // message holds the result of whichever store call ran (delete, update or insert), and it
        // is only logged.
        Log.i("info", message);
    }

    /**
     * The note goes under "note". loadSexualFunction falls back to it when the general row has no
     * sexualFunction value.
     */
    public void saveSexualFunction() {

        // Reads the five sexual function fields. The row is deleted when all of them are blank;
        // otherwise it is updated or inserted according to sexualLoaded, as in the other sections.
        String libidoStr = libido.getText().toString();
        String sexualSuffBeforeStr = sexualBefore.getText().toString();
        String sexualSuffAfterStr = sexualAfter.getText().toString();
        String sexualSuffDuringStr = sexualDuring.getText().toString();
        String sexualNoteStr = sexualNote.getText().toString();

        String keyWhere = "ccrId";
        HashMap<String, String> tempValues = new HashMap<>();

        String message;

        if (libidoStr.isEmpty() && sexualSuffBeforeStr.isEmpty() && sexualSuffDuringStr.isEmpty() && sexualSuffAfterStr.isEmpty() && sexualNoteStr.isEmpty()) {
            message = dataHelper.deleteRecord(264043, String.format(" %s = %s ", keyWhere, caseRecordId));
            sexualLoaded = false;
        } else {
            tempValues.put("libido", libidoStr);
            tempValues.put("before", sexualSuffBeforeStr);
            tempValues.put("after", sexualSuffAfterStr);
            tempValues.put("during", sexualSuffDuringStr);
            tempValues.put("note", sexualNoteStr);
            tempValues.put("ccrId", caseRecordId);

            if (sexualLoaded)
                message = dataHelper.updateRecord(264042, tempValues, String.format(" where %s = %s ", keyWhere, caseRecordId));
            else {
                message = dataHelper.saveRecord(264041, tempValues);
                sexualLoaded = true;
            }
        }

        Log.i("info", message);
    }

}

/*
 * Loads, edits and persists two per-case paediatric records, birth detail and mother history,
 * through HompathDataStore, each with its own map and exists flag. onCreate() reads the case id.
 * onViewCreated binds the views, shows the birth detail section, loads both records, and then
 * wires the two buttons that switch sections. onPause() rebuilds each record from the widgets and
 * deletes it when all inputs are blank. Otherwise it updates the record when a row is known to
 * exist, or saves it and marks it as existing. Neonatal problems and feeding are stored as
 * comma-terminated label lists that loading matches by substring.
 */
package com.cynonex.hompathbase.caserecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.license.HompathDataStore;

import com.cynonex.hompath.R;

import java.util.HashMap;

/**
 * Edits two independent records for each case: birth detail and mother history. Each is loaded
 * when the view is set up and saved, updated or deleted in onPause().
 */
public class PaediatricsFragment extends Fragment {

    private RadioGroup birthTypeGroup;
    private RadioButton birthTypeButton;
    private RadioButton motherHistoryButton;

    private CheckBox nadCheckBox;
    private CheckBox asphyxiaCheckBox;
    private CheckBox jaundiceCheckBox;
    private CheckBox sepsisCheckBox;
    private CheckBox cordCheckBox;
    private CheckBox skinRashCheckBox;

    private CheckBox breastMilkCheckBox;
    private CheckBox topFeedCheckBox;
    private CheckBox bottleFeedCheckBox;
    private CheckBox weaningCheckBox;
    private CheckBox solidFeedCheckBox;

    private EditText birthDetailNoteEdit;
    private EditText birthWeightEdit;

    private EditText physicalProblemsEdit;
    private EditText mentalStateEdit;
    private EditText dreamsEdit;
    private EditText treatmentTakenEdit;
    private EditText complaintsEdit;
    private EditText motherHistoryNoteEdit;

    /**
     * Package-visible so that ShowBirthDetailClickListener and ShowMotherHistoryClickListener can
     * toggle their visibility.
     */
    LinearLayout birthDetailLayout;
    LinearLayout motherHistoryLayout;

    private HompathDataStore database;
    private HashMap<String, String> birthDetailValues;
    private HashMap<String, String> motherHistoryValues;
    private String caseId;
    /**
     * These flags choose update over save. A load that finds a row, or a save, sets a flag to
     * true; a delete sets it to false.
     */
    private boolean birthDetailExists;
    private boolean motherHistoryExists;

    public PaediatricsFragment() {

    }

    public static PaediatricsFragment newInstance(String param1) {
        PaediatricsFragment fragment = new PaediatricsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        // Both records are written on every pause, whichever section is currently visible.
        saveBirthDetail();
        saveMotherHistory();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paediatrics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        database = new HompathDataStore(getActivity());

        birthTypeButton = (RadioButton) view.findViewById(R.id.btn_birth_type);
        motherHistoryButton = (RadioButton) view.findViewById(R.id.btn_mother_history);

        birthDetailLayout = (LinearLayout) view.findViewById(R.id.lnl_birth_detail);
        motherHistoryLayout = (LinearLayout) view.findViewById(R.id.lnl_mother_history);

        birthTypeGroup = (RadioGroup) view.findViewById(R.id.radioGroupBirthType);
        nadCheckBox = (CheckBox) view.findViewById(R.id.chkb_nad);
        asphyxiaCheckBox = (CheckBox) view.findViewById(R.id.chkb_asphyxia);
        jaundiceCheckBox = (CheckBox) view.findViewById(R.id.chkb_jaundice);
        sepsisCheckBox = (CheckBox) view.findViewById(R.id.chkb_sepsis);
        cordCheckBox = (CheckBox) view.findViewById(R.id.chkb_cord);
        skinRashCheckBox = (CheckBox) view.findViewById(R.id.chkb_skin_rash);

        breastMilkCheckBox = (CheckBox) view.findViewById(R.id.chkb_breast_milk);
        topFeedCheckBox = (CheckBox) view.findViewById(R.id.chkb_top_feed);
        bottleFeedCheckBox = (CheckBox) view.findViewById(R.id.chkb_bottle_feed);
        weaningCheckBox = (CheckBox) view.findViewById(R.id.chkb_weaning);
        solidFeedCheckBox = (CheckBox) view.findViewById(R.id.chkb_solids_feed);

        birthDetailNoteEdit = (EditText) view.findViewById(R.id.edt_birth_detail_note);
        birthWeightEdit = (EditText) view.findViewById(R.id.edt_birth_weight);

        physicalProblemsEdit = (EditText) view.findViewById(R.id.edt_physical_problems);
        mentalStateEdit = (EditText) view.findViewById(R.id.edt_mental_state);
        dreamsEdit = (EditText) view.findViewById(R.id.edt_dreams);
        treatmentTakenEdit = (EditText) view.findViewById(R.id.edt_treatment_taken);
        complaintsEdit = (EditText) view.findViewById(R.id.edt_complaints);
        motherHistoryNoteEdit = (EditText) view.findViewById(R.id.edt_note_mother_history);

        birthDetailValues = new HashMap<>();
        motherHistoryValues = new HashMap<>();
        database = new HompathDataStore(getActivity());

        // Birth detail starts visible. The mother history layout keeps the visibility set in the
        // layout file until a section button is clicked.
        birthDetailLayout.setVisibility(View.VISIBLE);

        // Loading uses caseId from onCreate() and runs before the section switch listeners are attached.
        loadBirthDetail();
        loadMotherHistory();

        birthTypeButton.setOnClickListener(new ShowBirthDetailClickListener(this));
        motherHistoryButton.setOnClickListener(new ShowMotherHistoryClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            caseId = getArguments().getString("param1");
        }
    }

    public void loadBirthDetail(){
        // An empty map from the fetch means no stored row. In that case the widgets keep their
        // layout defaults and birthDetailExists stays false.
        HashMap<String, String> map = database.fetchRecord(260140, new String[]{caseId});
        if (!map.isEmpty()){
            String birthType = map.get("birthType");
            // Only these four stored labels check a radio button; any other value, empty or
            // otherwise, leaves the group unchecked.
            if (!TextUtils.isEmpty(birthType)){
                switch (birthType){
                    case "Normal":
                        ((RadioButton) birthTypeGroup.findViewById(R.id.rbtn_normal)).setChecked(true);
                        break;
                    case "LSCS":
                        ((RadioButton) birthTypeGroup.findViewById(R.id.rbtn_lscs)).setChecked(true);
                        break;
                    case "Forceps":
                        ((RadioButton) birthTypeGroup.findViewById(R.id.rbtn_forceps)).setChecked(true);
                        break;
                    case "Vacuum":
                        ((RadioButton) birthTypeGroup.findViewById(R.id.rbtn_vacuum)).setChecked(true);
                        break;
                }
            }

            birthWeightEdit.setText(map.get("birthWeight"));
            // These are the comma-terminated lists built in saveBirthDetail. A checkbox is ticked
            // when its label occurs anywhere in the string; for example, "NAD,Sepsis," ticks only
            // NAD and Sepsis.
            String problems = map.get("neonatalProblems");
            String feeding = map.get("feeding");

            if (problems.contains("NAD")){
                nadCheckBox.setChecked(true);
            }
            if (problems.contains("Asphyxia")){
                asphyxiaCheckBox.setChecked(true);
            }
            if (problems.contains("Jaundice")){
                jaundiceCheckBox.setChecked(true);
            }
            if (problems.contains("Sepsis")){
                sepsisCheckBox.setChecked(true);
            }
            if (problems.contains("Cord Infection")){
                cordCheckBox.setChecked(true);
            }
            if (problems.contains("Skin Rash")){
                skinRashCheckBox.setChecked(true);
            }
            if (feeding.contains("Breast Milk")){
                breastMilkCheckBox.setChecked(true);
            }
            if (feeding.contains("Top Feed")){
                topFeedCheckBox.setChecked(true);
            }
            if (feeding.contains("Bottle Feed")){
                bottleFeedCheckBox.setChecked(true);
            }
            if (feeding.contains("Weaning")){
                weaningCheckBox.setChecked(true);
            }
            if (feeding.contains("Solid Feed")){
                solidFeedCheckBox.setChecked(true);
            }

            birthDetailNoteEdit.setText(map.get("note"));

            // Keeping the fetched map and setting the flag makes the next pause update this row
            // instead of inserting another.
            birthDetailValues = map;
            birthDetailExists = true;
        }
    }

    public void loadMotherHistory(){

        // Mother history is fetched with its own code and the same case id. It loads independently
        // of whether a birth detail row exists.
        HashMap<String, String> map = database.fetchRecord(260150, new String[]{caseId});
        if (!map.isEmpty()){

            physicalProblemsEdit.setText(map.get("physicalProblem"));
            mentalStateEdit.setText(map.get("mentalState"));
            dreamsEdit.setText(map.get("dreams"));
            treatmentTakenEdit.setText(map.get("treatmentTaken"));
            complaintsEdit.setText(map.get("complaintsDuringLabor"));
            motherHistoryNoteEdit.setText(map.get("note"));

            motherHistoryValues = map;
            motherHistoryExists = true;
        }
    }

    public void saveBirthDetail(){

        String result;
        String birthType = "";

        // -1 means no button is checked. birthType then stays empty and counts as blank in the
        // delete test below.
        if (birthTypeGroup.getCheckedRadioButtonId() != -1){
            RadioButton selectedButton = (RadioButton) birthTypeGroup.findViewById(birthTypeGroup.getCheckedRadioButtonId());
            // The stored value is the button's visible text, which loadBirthDetail must match
            // exactly against "Normal", "LSCS", "Forceps" or "Vacuum".
            birthType = selectedButton.getText().toString();
        }

        String note = birthDetailNoteEdit.getText().toString();
        String weight = birthWeightEdit.getText().toString();

        // Each ticked box appends its label plus a comma, in a fixed order. For example, Jaundice
        // and Skin Rash ticked give "Jaundice,Skin Rash,".
        String problems = "";
        String feeding = "";

        if (nadCheckBox.isChecked()){
            problems += "NAD,";
        }
        if (asphyxiaCheckBox.isChecked()){
            problems += "Asphyxia,";
        }
        if (jaundiceCheckBox.isChecked()){
            problems += "Jaundice,";
        }
        if (sepsisCheckBox.isChecked()){
            problems += "Sepsis,";
        }
        if (cordCheckBox.isChecked()){
            problems += "Cord Infection,";
        }
        if (skinRashCheckBox.isChecked()){
            problems += "Skin Rash,";
        }

        // Feeding uses the same scheme; for example, Breast Milk and Weaning ticked give "Breast
        // Milk,Weaning,".
        if (breastMilkCheckBox.isChecked()){
            feeding += "Breast Milk,";
        }
        if (topFeedCheckBox.isChecked()){
            feeding += "Top Feed,";
        }
        if (bottleFeedCheckBox.isChecked()){
            feeding += "Bottle Feed,";
        }
        if (weaningCheckBox.isChecked()){
            feeding += "Weaning,";
        }
        if (solidFeedCheckBox.isChecked()){
            feeding += "Solid Feed,";
        }

        HashMap<String, String> map = new HashMap<>();
        // All five inputs blank deletes this case's row and clears the flag, so the next non-blank
        // pause inserts again.
        if (birthType.isEmpty() && note.isEmpty() && weight.isEmpty() && problems.isEmpty() && feeding.isEmpty()){
            result = database.deleteRecord(260143, String.format(" %s = %s ", "ccrId", caseId));
            birthDetailExists = false;
        }else {
            // Every key is written, with empty strings for blank inputs, alongside ccrId.
            map.put("ccrId", caseId);
            map.put("birthType", birthType);
            map.put("birthWeight", weight);
            map.put("neonatalProblems", problems);
            map.put("feeding", feeding);
            map.put("note", note);

            // Update is chosen once a row was loaded in loadBirthDetail or saved here.
            if (birthDetailExists){
                result = database.updateRecord(260142, map, String.format(" where %s = %s ", "ccrId", caseId));
            }else {
                result = database.saveRecord(260141, map);
                birthDetailExists = true;
            }
        }
        // result is whatever string the store returned for the operation chosen above, logged at
        // info level.
        Log.i("info", result);
    }

    public void saveMotherHistory(){

        String result;
        String physicalProblems = physicalProblemsEdit.getText().toString();
        String mentalState = mentalStateEdit.getText().toString();
        String dreams = dreamsEdit.getText().toString();
        String treatment = treatmentTakenEdit.getText().toString();
        String complaints = complaintsEdit.getText().toString();
        String note = motherHistoryNoteEdit.getText().toString();

        HashMap<String, String> map = new HashMap<>();

        // Same rule as birth detail: if all six text fields are blank, the row is deleted;
        // otherwise motherHistoryExists picks update or save.
        if (physicalProblems.isEmpty() && mentalState.isEmpty() && dreams.isEmpty() && treatment.isEmpty() && complaints.isEmpty() && note.isEmpty()){
            result = database.deleteRecord(260153, String.format(" %s = %s ", "ccrId", caseId));
            motherHistoryExists = false;
        }else {
            map.put("ccrId", caseId);
            // Key names must match those read in loadMotherHistory, such as "physicalProblem" and
            // "complaintsDuringLabor".
            map.put("physicalProblem", physicalProblems);
            map.put("mentalState", mentalState);
            map.put("dreams", dreams);
            map.put("treatmentTaken", treatment);
            map.put("complaintsDuringLabor", complaints);
            map.put("note", note);

            if (motherHistoryExists){
                result = database.updateRecord(260152, map, String.format(" where %s = %s ", "ccrId", caseId));
            }else {
                result = database.saveRecord(260151, map);
                motherHistoryExists = true;
            }
        }
        Log.i("info", result);
    }
}

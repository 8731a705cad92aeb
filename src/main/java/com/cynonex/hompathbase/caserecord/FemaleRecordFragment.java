/*
 * Backs the female part of a case record with two independent sections: gynaecological fields plus
 * clot and type radio groups and a menopause box, and obstetric counts and notes. onViewCreated()
 * binds every view, attaches listener classes to the section buttons and to the flow, LMP and FMP
 * fields, and then fills both sections. Each section keeps a loaded flag that its load and save
 * methods share, so saving picks an insert, an update or a delete. showDatePicker() and
 * showSelectionDialog() fill a single text field from a calendar or from a searchable list, and
 * hideKeyboard() clears the soft keyboard first.
 */
package com.cynonex.hompathbase.caserecord;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.license.HompathDataStore;
import app.session.AppUtils;
import app.remedy.binding.SearchTextWatcher;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Case-record screen with a gynaecological and an obstetric section, each stored as its own row
 * keyed by the case id. Both sections are loaded when the view is created and written back in onPause().
 */
public class FemaleRecordFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Created in onViewCreated(), so the load and save methods work only after the view exists.
     */
    private HompathDataStore caseStore;
    /**
     * Stays null when no arguments were set, and is then formatted as the text "null" in the save
     * and delete conditions.
     */
    private String caseId;
    /**
     * These flags are set when a stored row was found on load or inserted on save. They decide
     * between update and insert when saving.
     */
    private boolean gynaecLoaded;
    private boolean obstetricLoaded;

    LinearLayout gynaecLayout;
    LinearLayout obstetricLayout;
    private RadioButton gynaecButton;
    private RadioButton obstetricButton;
    MaterialEditText lmpField;
    MaterialEditText fmpField;
    private MaterialEditText frequencyField;
    MaterialEditText flowField;
    private MaterialEditText colorField;
    private MaterialEditText stainColorField;
    private MaterialEditText gynaecAfterField;
    private MaterialEditText gynaecBeforeField;
    private MaterialEditText gynaecDuringField;

    private EditText detailsField;
    private EditText leucorrhoeaField;
    private EditText gynaecNoteField;
    private RadioGroup clotGroup;
    private RadioGroup typeGroup;

    private MaterialEditText gravidaField;
    private MaterialEditText paraField;
    private MaterialEditText abortionsField;
    private MaterialEditText livingField;
    private MaterialEditText obstetricBeforeField;
    private MaterialEditText obstetricAfterField;
    private MaterialEditText obstetricDuringField;
    private EditText deliveryTypeField;
    private EditText obstetricNoteField;
    private CheckBox menopauseCheckBox;

    /**
     * Replaced by a new dialog on every showDatePicker() call.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Kept as a field so that a second showSelectionDialog() call can dismiss the list that is
     * still open before it builds a new one.
     */
    Dialog dialog;
    /**
     * Uses the window token of the given field, so it needs a field that is attached to a window.
     */
    private void hideKeyboard(MaterialEditText editText){
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }
    /**
     * Opens a calendar for one text field, seeded from that field's text, and writes the picked
     * day back through DateSetListener.
     */
    void showDatePicker(MaterialEditText editText) {
        hideKeyboard(editText);
        // Starts at today, which is the day the picker shows when the field is empty.
        Calendar dateAndTime = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        now.add(Calendar.MONTH, -1200);
        Date min_date = now.getTime();
        long min_time = min_date.getTime();
        String value = editText.getText().toString();
        // The field is parsed with the same "dd MMMM yyyy" pattern that onDateSet() writes, so
        // reopening the picker lands on the earlier choice.
        if (!TextUtils.isEmpty(value)) {
            Date date = AppUtils.parseDate(value, "dd MMMM yyyy");
            dateAndTime.setTime(date);
        }

        // The listener keeps a reference to the field that opened the picker, so the result goes
        // back to that field and not to another date field.
        datePickerDialog = new DatePickerDialog(getActivity(), new DateSetListener(editText), dateAndTime.get(Calendar.YEAR),
                dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
        // The upper limit is now, so no future day can be picked.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        if (!datePickerDialog.isShowing())
            datePickerDialog.show();

    }

    /**
     * Turns the picker's year, month and day into text for the one field given to the constructor.
     */
    class DateSetListener implements DatePickerDialog.OnDateSetListener {
        MaterialEditText editText;

        public DateSetListener(MaterialEditText editText) {
            this.editText = editText;
        }

        @Override
        public void onDateSet(DatePicker timePicker, int year, int monthOfYear, int dayOfMonth) {
            // Starts from the current time and overwrites only year, month and day; the time of
            // day is left as it is and is lost in the formatted text. DatePicker months are
            // zero-based like Calendar.MONTH, so monthOfYear goes in unchanged.
            Calendar date = Calendar.getInstance();
            date.set(Calendar.YEAR, year);
            date.set(Calendar.MONTH, monthOfYear);
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            Date myDate = date.getTime();
            // Written in the pattern that showDatePicker() parses back.
            editText.setText(AppUtils.formatDate(myDate, "dd MMMM yyyy"));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showSelectionDialog(String caption, int selectionQuery,MaterialEditText editText,String[] args){
        SimpleAdapter adapter;
        ArrayList<HashMap<String, String>> mDropList;
        hideKeyboard(editText);
        // Only one selection dialog is open at a time.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);
        TextView title = ((TextView) dialog.findViewById(R.id.txt_dialog_title));
        title.setText(caption);
        EditTextWithDeleteButton edt_search = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        edt_search.setVisibility(View.VISIBLE);
        TextView btn_done = (TextView) dialog.findViewById(R.id.btn_done);
        btn_done.setVisibility(View.VISIBLE);
        ListView gridDialog = (ListView) dialog.findViewById(R.id.grd_dialog);
        gridDialog.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // With no args the list comes from fetchList(); otherwise args go to fetchRecords() with
        // the same code.
        if (args == null) {
            mDropList = caseStore.fetchList(selectionQuery);
        } else {
            mDropList = caseStore.fetchRecords(selectionQuery, args);
        }
        // Each row's "text" entry is shown in android.R.id.text1 of list_item_normal.
        adapter = new SimpleAdapter(getActivity(),
                mDropList,
                R.layout.list_item_normal, new String[]{"text"}, new int[]{android.R.id.text1});
        // The watcher gets the adapter, so that typing in the search box reaches the list.
        SearchTextWatcher filterText = new SearchTextWatcher(adapter);
        edt_search.editText.addTextChangedListener(filterText);
        edt_search.editText.setHint("Search or Enter custom values");
        gridDialog.setAdapter(adapter);
        gridDialog.requestFocus();
        dialog.show();
        // The done listener is given the search box as well as the target field, in line with the
        // hint that custom values can be typed there.
        btn_done.setOnClickListener(new ChooseOptionClickListener(this, editText, edt_search));
        gridDialog.setOnItemClickListener(new DropdownItemClickListener(this, editText));
    }

    public FemaleRecordFragment() {
        // Required empty public constructor
    }

    /**
     * caseId is put in a Bundle under ARG_PARAM1, the same key onCreate() reads it back from.
     */
    public static FemaleRecordFragment newInstance(String param1) {
        FemaleRecordFragment fragment = new FemaleRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        // Both sections read their values from views, so this relies on onViewCreated() having
        // run; gynaecological is written first, then obstetric, before the superclass call.
        saveGynaecRecord();
        saveObstetricRecord();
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

        // attachToRoot is false, so the returned view is not added to container here.
        return inflater.inflate(R.layout.fragment_female, container, false);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before the two load calls at the end of this method.
        caseStore = new HompathDataStore(getActivity());

        gynaecButton = (RadioButton) view.findViewById(R.id.btn_gynaec);
        obstetricButton = (RadioButton) view.findViewById(R.id.btn_obstetric);
        gynaecLayout = (LinearLayout) view.findViewById(R.id.lnl_female_gynaec);
        obstetricLayout = (LinearLayout) view.findViewById(R.id.lnl_female_obstetric);
        fmpField = (MaterialEditText) view.findViewById(R.id.fmp);
        lmpField = (MaterialEditText) view.findViewById(R.id.lmp);
        frequencyField = (MaterialEditText) view.findViewById(R.id.frequency);
        flowField = (MaterialEditText) view.findViewById(R.id.flow);
        colorField = (MaterialEditText) view.findViewById(R.id.color);
        stainColorField = (MaterialEditText) view.findViewById(R.id.stain_color);
        gynaecAfterField = (MaterialEditText) view.findViewById(R.id.gynaec_complaint_after);
        gynaecBeforeField = (MaterialEditText) view.findViewById(R.id.gynaec_complaint_before);
        gynaecDuringField = (MaterialEditText) view.findViewById(R.id.gynaec_complaint_during);

        gynaecNoteField = (EditText) view.findViewById(R.id.edt_gynaec_note);
        leucorrhoeaField = (EditText) view.findViewById(R.id.edt_leucorrhoea);
        detailsField = (EditText) view.findViewById(R.id.edt_gynaec_details);
        clotGroup = (RadioGroup) view.findViewById(R.id.radioGroupClot);
        typeGroup = (RadioGroup) view.findViewById(R.id.radioGroupType);

        menopauseCheckBox = (CheckBox) view.findViewById(R.id.chk_menopause);
        gravidaField = (MaterialEditText) view.findViewById(R.id.gravida);
        paraField = (MaterialEditText) view.findViewById(R.id.para);
        abortionsField = (MaterialEditText) view.findViewById(R.id.abortions);
        livingField = (MaterialEditText) view.findViewById(R.id.living);
        obstetricBeforeField = (MaterialEditText) view.findViewById(R.id.obstetric_complaint_before);
        obstetricAfterField = (MaterialEditText) view.findViewById(R.id.obstetric_complaint_after);
        obstetricDuringField = (MaterialEditText) view.findViewById(R.id.obstetric_complaint_during);
        deliveryTypeField = (EditText) view.findViewById(R.id.edt_delivery_type);
        obstetricNoteField = (EditText) view.findViewById(R.id.edt_obstetric_note);

        // Only the gynaecological layout is made visible here; the obstetric layout keeps whatever
        // visibility the layout file gives it.
        gynaecLayout.setVisibility(View.VISIBLE);
        gynaecButton.setOnClickListener(new ShowEditClickListener(this));

        obstetricButton.setOnClickListener(new HideEditClickListener(this));

        // Flow, LMP and FMP each get a click listener and a focus listener, so a field can react
        // both to a tap and to gaining focus.
        flowField.setOnClickListener(new MenstrualFlowClickListener(this));

        flowField.setOnFocusChangeListener(new MenstrualFlowFocusListener(this));
        lmpField.setOnClickListener(new WinterCoveringClickListener(this));
        lmpField.setOnFocusChangeListener(new WinterCoveringFocusListener(this));

        fmpField.setOnClickListener(new SummerCoveringClickListener(this));
        fmpField.setOnFocusChangeListener(new SummerCoveringFocusListener(this));

        // Runs last, after every field is bound, because both loads write straight into the views.
        loadGynaecRecord();
        loadObstetricRecord();

    }


    /**
     * Fetches with code 260120 and the case id. An empty map leaves the fields as inflated and
     * gynaecLoaded false, so the first non-blank save inserts a row.
     */
    public void loadGynaecRecord() {
        HashMap<String, String> caseMap;
        caseMap = caseStore.fetchRecord(260120, new String[]{caseId});
        if (!caseMap.isEmpty()) {

            fmpField.setText(caseMap.get("fmp"));
            lmpField.setText(caseMap.get("lmp"));
            frequencyField.setText(caseMap.get("frequency"));
            flowField.setText(caseMap.get("flow"));
            colorField.setText(caseMap.get("color"));
            stainColorField.setText(caseMap.get("stainColor"));
            gynaecAfterField.setText(caseMap.get("after"));
            gynaecBeforeField.setText(caseMap.get("before"));
            gynaecDuringField.setText(caseMap.get("during"));
            detailsField.setText(caseMap.get("details"));
            gynaecNoteField.setText(caseMap.get("note"));
            leucorrhoeaField.setText(caseMap.get("leucorrhoea"));

            // Left untouched when nothing is stored. Boolean.parseBoolean gives true only for
            // "true" in any letter case, so "false" or any other text unchecks the box.
            if (!TextUtils.isEmpty(caseMap.get("menopause"))) {
                menopauseCheckBox.setChecked(Boolean.parseBoolean(caseMap.get("menopause")));
            }

            // Clot and type are stored as the label text of the checked button (see
            // saveGynaecRecord()). Only the exact strings "Absent"/"Present" and
            // "Delible"/"Indelible" select a button. Any other value leaves the group unchecked,
            // and the next save then writes "" for it.
            String answer;
            answer = caseMap.get("clot");
            if (!TextUtils.isEmpty(answer)) {
                switch (answer) {
                    case "Absent":
                        ((RadioButton) clotGroup.findViewById(R.id.rbtn_absent)).setChecked(true);
                        break;
                    case "Present":
                        ((RadioButton) clotGroup.findViewById(R.id.rbtn_present)).setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            answer = caseMap.get("type");
            if (!TextUtils.isEmpty(answer)) {

                switch (answer) {
                    case "Delible":
                        ((RadioButton) typeGroup.findViewById(R.id.rbtn_delible)).setChecked(true);
                        break;
                    case "Indelible":
                        ((RadioButton) typeGroup.findViewById(R.id.rbtn_indelible)).setChecked(true);
                        break;
                    default:
                        break;
                }

            }

            // Set only when a row came back, so a later save updates that row.
            gynaecLoaded = true;
        }

    }

    /**
     * Fetches with code 260130 and the case id and fills the nine obstetric fields. The menopause
     * box is not read from this row, because its value is kept with the gynaecological row.
     */
    public void loadObstetricRecord() {
        HashMap<String, String> caseMap;
        caseMap = caseStore.fetchRecord(260130, new String[]{caseId});
        if (!caseMap.isEmpty()) {

            gravidaField.setText(caseMap.get("gravida"));
            paraField.setText(caseMap.get("para"));
            abortionsField.setText(caseMap.get("abortions"));
            livingField.setText(caseMap.get("living"));

            obstetricBeforeField.setText(caseMap.get("before"));
            obstetricAfterField.setText(caseMap.get("after"));
            obstetricDuringField.setText(caseMap.get("during"));

            deliveryTypeField.setText(caseMap.get("deliveryType"));
            obstetricNoteField.setText(caseMap.get("note"));
            obstetricLoaded = true;
        }

    }

    /**
     * Writes the gynaecological section. If every text field is blank and no clot or type is
     * chosen, the row is deleted instead of saved. The menopause box is also part of that test, so
     * a checked box with everything else blank still saves the row.
     */
    public void saveGynaecRecord() {
        HashMap<String, String> gynaecMap;
        String message;

        String fmpValue = fmpField.getText().toString();
        String lmpValue = lmpField.getText().toString();
        String frequencyValue = frequencyField.getText().toString();
        String flow = flowField.getText().toString();
        String colorValue = colorField.getText().toString();
        String stainColorValue = stainColorField.getText().toString();
        String gynaecAfter = gynaecAfterField.getText().toString();
        String gynaecBefore = gynaecBeforeField.getText().toString();
        String gynaecDuring = gynaecDuringField.getText().toString();

        String detailsValue = detailsField.getText().toString();
        String leucorrhoea = leucorrhoeaField.getText().toString();
        String gynaecNote = gynaecNoteField.getText().toString();

        String typeCheck = "";
        String clotCheck = "";
        // -1 means no button is checked, and the value then stays "".
        if (clotGroup.getCheckedRadioButtonId() != -1) {
            RadioButton chk = (RadioButton) clotGroup.findViewById(clotGroup.getCheckedRadioButtonId());
            // The button's visible label is what gets stored, so renaming a label changes the
            // stored value and breaks the match in loadGynaecRecord().
            clotCheck = chk.getText().toString();

        }
        if (typeGroup.getCheckedRadioButtonId() != -1) {
            RadioButton chk = (RadioButton) typeGroup.findViewById(typeGroup.getCheckedRadioButtonId());
            typeCheck = chk.getText().toString();

        }

        boolean menopausedCheck = menopauseCheckBox.isChecked();

        // Becomes "true" or "false", which loadGynaecRecord() parses back.
        String menopause = menopausedCheck + "";

        gynaecMap = new HashMap<>();
        // Example: if only the menopause box is ticked, menopausedCheck is true, the condition
        // fails, and a row is saved with every text value "" and menopause "true".
        if (fmpValue.isEmpty() && lmpValue.isEmpty() && frequencyValue.isEmpty() && flow.isEmpty() && colorValue.isEmpty() && stainColorValue.isEmpty() && gynaecAfter.isEmpty() && gynaecBefore.isEmpty()
                && gynaecDuring.isEmpty() && detailsValue.isEmpty() && leucorrhoea.isEmpty() && gynaecNote.isEmpty()
                && clotCheck.isEmpty() && typeCheck.isEmpty() && !menopausedCheck) {
            // Unlike the update call, the condition passed here has no leading "where". The flag
            // is cleared so that the next non-blank save inserts.
            message = caseStore.deleteRecord(260123, String.format(" %s = %s ", "ccrId", caseId));
            gynaecLoaded = false;
            Log.i("info", message);
        } else {

            // All 16 keys are written every time, blanks included as "", with ccrId tying the row
            // to the case.
            gynaecMap.put("ccrId", caseId);
            gynaecMap.put("fmp", fmpValue);
            gynaecMap.put("lmp", lmpValue);
            gynaecMap.put("frequency", frequencyValue);
            gynaecMap.put("flow", flow);
            gynaecMap.put("color", colorValue);
            gynaecMap.put("stainColor", stainColorValue);
            gynaecMap.put("after", gynaecAfter);
            gynaecMap.put("during", gynaecDuring);
            gynaecMap.put("before", gynaecBefore);
            gynaecMap.put("details", detailsValue);
            gynaecMap.put("leucorrhoea", leucorrhoea);
            gynaecMap.put("note", gynaecNote);
            gynaecMap.put("clot", clotCheck);
            gynaecMap.put("type", typeCheck);
            gynaecMap.put("menopause", menopause);
            // Updates when a row was loaded or inserted earlier in this fragment's life. Otherwise
            // it inserts and sets the flag, so that the next pause updates rather than inserting a
            // second row.
            if (gynaecLoaded) {
                message = caseStore.updateRecord(260122, gynaecMap, String.format(" where %s = %s ", "ccrId", caseId));
            } else {
                message = caseStore.saveRecord(260121, gynaecMap);
                gynaecLoaded = true;
            }
            Log.i("info", message);
        }

    }

    /**
     * Same flow as saveGynaecRecord() over the nine obstetric text fields, with no radio or
     * checkbox part. All nine blank means delete with code 260133; otherwise it updates with
     * 260132 or inserts with 260131.
     */
    public void saveObstetricRecord() {
        HashMap<String, String> obstetricMap;
        String message;
        String gravidaValue = gravidaField.getText().toString();
        String paraValue = paraField.getText().toString();
        String abortionsValue = abortionsField.getText().toString();
        String livingValue = livingField.getText().toString();
        String obstetricBefore = obstetricBeforeField.getText().toString();
        String obstetricDuring = obstetricDuringField.getText().toString();
        String obstetricAfter = obstetricAfterField.getText().toString();
        String deliveryType = deliveryTypeField.getText().toString();
        String obstetricNote = obstetricNoteField.getText().toString();


        obstetricMap = new HashMap<>();
        if (gravidaValue.isEmpty() && paraValue.isEmpty() && abortionsValue.isEmpty() && livingValue.isEmpty() && obstetricBefore.isEmpty()
                && obstetricDuring.isEmpty() && obstetricAfter.isEmpty() && deliveryType.isEmpty() && obstetricNote.isEmpty()) {

            message = caseStore.deleteRecord(260133, String.format(" %s = %s ", "ccrId", caseId));
            obstetricLoaded = false;
            Log.i("info", message);
        } else {

            // Ten keys, ccrId plus the nine field values, with blanks stored as "".
            obstetricMap.put("ccrId", caseId);
            obstetricMap.put("gravida", gravidaValue);
            obstetricMap.put("para", paraValue);
            obstetricMap.put("abortions", abortionsValue);
            obstetricMap.put("living", livingValue);

            obstetricMap.put("before", obstetricBefore);
            obstetricMap.put("during", obstetricDuring);
            obstetricMap.put("after", obstetricAfter);
            obstetricMap.put("deliveryType", deliveryType);
            obstetricMap.put("note", obstetricNote);
            if (obstetricLoaded) {
                message = caseStore.updateRecord(260132, obstetricMap, String.format(" where %s = %s ", "ccrId", caseId));
            } else {
                message = caseStore.saveRecord(260131, obstetricMap);
                obstetricLoaded = true;
            }
            Log.i("info", message);

        }

    }


}

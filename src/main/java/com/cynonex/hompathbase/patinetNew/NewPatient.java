/*
 * Collects a patient's details from text fields, a gender radio group and a photo, and writes them
 * as one row through HompathDataStore. onCreate binds every view and listener first. It then fills
 * in a fresh registration number and today's date, or in edit mode loads the stored row through
 * loadPatient. Text fields and record keys are paired by position (KEYS and fields()). The chosen
 * country, state and city ids are kept in separate code fields, which save writes alongside the
 * text. All pick-list dialogs share the single dialog field, and each one opened replaces the
 * last.
 */
package com.cynonex.hompathbase.patinetNew;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.patinetNew.adapter.ListDialogAdapter;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.license.HompathDataStore;
import app.remedy.binding.SearchTextWatcher;
import app.session.AppPreferences;
import app.session.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The patient form. Opened without extras it adds a patient of the current physician (request
 * 1001 from the patient list); with "patientID" it edits that patient (request 1002). Saving
 * returns RESULT_OK with the patient's id under "patientID". The pick-list fields open a list
 * dialog (with an entry box that adds a value to the list), the date fields a date picker.
 */
public class NewPatient extends AppCompatActivity {
    /** Record keys of the text fields, in the order of fields(). */
    private static final String[] KEYS = {"registrationId", "registrationDate", "title", "firstName",
            "lastName", "dob", "bloodGroup", "email", "mobile", "emergencyNo", "diet", "prognosis",
            "occupation", "maritalStatus", "religion", "currency", "diagnosis", "currentAddressLine1",
            "currentAddressLine2", "currentCountry", "currentState", "currentCity", "currentZip",
            "permanentAddressLine1", "permanentAddressLine2", "permanentCountry", "permanentState",
            "permanentCity", "permanentZip"};
    /**
     * Serves as the context-menu id of "Choose from Gallery", as the request code of the gallery
     * pick, and, plus one, as the id of "Remove Photo".
     */
    private static final int PICK_PHOTO = 1;

    HompathDataStore dataAccess;
    AppPreferences preferences;
    Dialog dialog;
    RadioGroup genderGroup;
    MaterialEditText registrationId, registrationDate, titleField, firstName, lastName, dateField,
            bloodGroup, email, mobile, emergencyNo, diet, prognosis, occupation, maritalStatus,
            religion, currency, diagnosisField;
    MaterialEditText currentAddressLine1, currentAddressLine2, currentCountryField, currentStateField,
            currentCityField, currentZipField;
    MaterialEditText permanentAddressLine1, permanentAddressLine2, permanentCountryField,
            permanentStateField, permanentCityField, permanentZipField;
    /**
     * Ids of the chosen places, kept apart from the names shown in the fields and saved under the
     * *Id keys. Null or empty is saved as "".
     */
    String currentCountryCode, currentStateCode, currentCityCode;
    String permanentCountryCode, permanentStateCode, permanentCityCode;
    View changePhotoButton;
    ImageView photoView;
    /**
     * The photo as Base64 PNG text (see encodePhoto), or "" for no photo.
     */
    String photo = "";
    /**
     * Null or empty means the form adds a new patient. After an insert it holds the new id
     * returned in the result.
     */
    String patientId;
    /** Swallows the registration date's first focus, which it gets when the form opens. */
    boolean flag = true;

    /**
     * Built fresh on each call from the current fields, so it is valid only after onCreate has
     * looked the views up. Entry i pairs with KEYS[i] in loadPatient and save, so a field added to
     * one list must go into the other at the same place.
     */
    private MaterialEditText[] fields() {
        return new MaterialEditText[] {registrationId, registrationDate, titleField, firstName,
                lastName, dateField, bloodGroup, email, mobile, emergencyNo, diet, prognosis,
                occupation, maritalStatus, religion, currency, diagnosisField, currentAddressLine1,
                currentAddressLine2, currentCountryField, currentStateField, currentCityField,
                currentZipField, permanentAddressLine1, permanentAddressLine2, permanentCountryField,
                permanentStateField, permanentCityField, permanentZipField};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_patient);
        dataAccess = new HompathDataStore(this);
        preferences = new AppPreferences(this);
        patientId = getIntent().getStringExtra("patientID");
        // The same extra that selects edit mode also sets the screen title.
        setTitle(TextUtils.isEmpty(patientId) ? "Add Patient" : "Edit Patient");

        genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
        photoView = (ImageView) findViewById(R.id.imgv_profile);
        changePhotoButton = findViewById(R.id.btn_change_photo);
        registrationId = (MaterialEditText) findViewById(R.id.edt_registration_id);
        registrationDate = (MaterialEditText) findViewById(R.id.edt_registration_date);
        titleField = (MaterialEditText) findViewById(R.id.edt_title);
        firstName = (MaterialEditText) findViewById(R.id.edt_first_name);
        lastName = (MaterialEditText) findViewById(R.id.edt_last_name);
        dateField = (MaterialEditText) findViewById(R.id.edt_dob);
        bloodGroup = (MaterialEditText) findViewById(R.id.edt_blood_group);
        email = (MaterialEditText) findViewById(R.id.edt_email);
        mobile = (MaterialEditText) findViewById(R.id.edt_mobile);
        emergencyNo = (MaterialEditText) findViewById(R.id.edt_emergency_no);
        diet = (MaterialEditText) findViewById(R.id.edt_diet);
        prognosis = (MaterialEditText) findViewById(R.id.edt_prognosis);
        occupation = (MaterialEditText) findViewById(R.id.edt_occupation);
        maritalStatus = (MaterialEditText) findViewById(R.id.edt_marital_status);
        religion = (MaterialEditText) findViewById(R.id.edt_religion);
        currency = (MaterialEditText) findViewById(R.id.edt_currency);
        diagnosisField = (MaterialEditText) findViewById(R.id.edt_diagnosis);
        currentAddressLine1 = (MaterialEditText) findViewById(R.id.edt_current_address1);
        currentAddressLine2 = (MaterialEditText) findViewById(R.id.edt_current_address2);
        currentCountryField = (MaterialEditText) findViewById(R.id.currentCountry);
        currentStateField = (MaterialEditText) findViewById(R.id.currentState);
        currentCityField = (MaterialEditText) findViewById(R.id.currentCity);
        currentZipField = (MaterialEditText) findViewById(R.id.edt_current_zip);
        permanentAddressLine1 = (MaterialEditText) findViewById(R.id.edt_permanent_address1);
        permanentAddressLine2 = (MaterialEditText) findViewById(R.id.edt_permanent_address2);
        permanentCountryField = (MaterialEditText) findViewById(R.id.permanentCountry);
        permanentStateField = (MaterialEditText) findViewById(R.id.permanentState);
        permanentCityField = (MaterialEditText) findViewById(R.id.permanentCity);
        permanentZipField = (MaterialEditText) findViewById(R.id.edt_permanent_zip);

        // Each pick-list and date field gets both a click listener and a focus listener, so its
        // chooser is reached by tapping it or by moving focus onto it.
        registrationDate.setOnClickListener(new ReloadClickListener(this));
        registrationDate.setOnFocusChangeListener(new ReloadFocusListener(this));
        titleField.setOnClickListener(new TitleClickListener(this));
        titleField.setOnFocusChangeListener(new TitleFocusListener(this));
        dateField.setOnClickListener(new PickerClickListener(this));
        dateField.setOnFocusChangeListener(new PickerFocusListener(this));
        bloodGroup.setOnClickListener(new BloodGroupClickListener(this));
        bloodGroup.setOnFocusChangeListener(new BloodGroupFocusListener(this));
        diet.setOnClickListener(new DietClickListener(this));
        diet.setOnFocusChangeListener(new DietFocusListener(this));
        prognosis.setOnClickListener(new PrognosisClickListener(this));
        prognosis.setOnFocusChangeListener(new PrognosisFocusListener(this));
        occupation.setOnClickListener(new OccupationClickListener(this));
        occupation.setOnFocusChangeListener(new OccupationFocusListener(this));
        maritalStatus.setOnClickListener(new MaritalStatusClickListener(this));
        maritalStatus.setOnFocusChangeListener(new MaritalStatusFocusListener(this));
        religion.setOnClickListener(new ReligionClickListener(this));
        religion.setOnFocusChangeListener(new ReligionFocusListener(this));
        currency.setOnClickListener(new CurrencyClickListener(this));
        currency.setOnFocusChangeListener(new CurrencyFocusListener(this));
        diagnosisField.setOnClickListener(new DiagnosisClickListener(this));
        diagnosisField.setOnFocusChangeListener(new DiagnosisFocusListener(this));
        currentCountryField.setOnClickListener(new CountryClickListener(this));
        currentCountryField.setOnFocusChangeListener(new CountryFocusListener(this));
        currentStateField.setOnClickListener(new StateClickListener(this));
        currentStateField.setOnFocusChangeListener(new StateFocusListener(this));
        currentCityField.setOnClickListener(new CityClickListener2(this));
        currentCityField.setOnFocusChangeListener(new CityFocusListener2(this));
        permanentCountryField.setOnClickListener(new SecondCountryClickListener(this));
        permanentCountryField.setOnFocusChangeListener(new SecondCountryFocusListener(this));
        permanentStateField.setOnClickListener(new SecondStateClickListener(this));
        permanentStateField.setOnFocusChangeListener(new SecondStateFocusListener(this));
        permanentCityField.setOnClickListener(new CityClickListener(this));
        permanentCityField.setOnFocusChangeListener(new CityFocusListener(this));
        findViewById(R.id.btn_copy_address).setOnClickListener(new CopyAddressClickListener(this));
        registerForContextMenu(changePhotoButton);
        changePhotoButton.setOnClickListener(new ContextMenuClickListener(this));
        // Saving works the same in both modes; save itself chooses insert or update.
        findViewById(R.id.btn_save).setOnClickListener(v -> save());

        if (TextUtils.isEmpty(patientId)) {
            // In add mode the registration number comes from preferences, and the registration
            // date is today, in the same "dd MMMM yyyy" pattern that showDatePicker parses and
            // writes.
            registrationId.setText(preferences.buildRegistrationNumber());
            registrationDate.setText(AppUtils.formatDate(new Date(), "dd MMMM yyyy"));
        } else {
            loadPatient();
        }
    }

    private void loadPatient() {
        // Fetches the patient's row by id. Its keys are those in KEYS plus gender, the six place
        // ids and photoLocation.
        HashMap<String, String> record = dataAccess.fetchRecord(290000, new String[] {patientId});
        MaterialEditText[] fields = fields();
        for (int i = 0; i < KEYS.length; i++) {
            // A key missing from the row gives null, which a TextView shows as empty text.
            fields[i].setText(record.get(KEYS[i]));
        }
        for (int i = 0; i < genderGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) genderGroup.getChildAt(i);
            // Checks the radio button whose label equals the stored gender, ignoring case, and
            // unchecks the rest. With no match none is checked, and a later save stores "" for
            // gender.
            button.setChecked(button.getText().toString().equalsIgnoreCase(record.get("gender")));
        }
        currentCountryCode = record.get("currentCountryId");
        currentStateCode = record.get("currentStateId");
        currentCityCode = record.get("currentCityId");
        permanentCountryCode = record.get("permanentCountryId");
        permanentStateCode = record.get("permanentStateId");
        permanentCityCode = record.get("permanentCityId");
        // A null photo is turned into "" here, so later code can call isEmpty on it.
        photo = TextUtils.isEmpty(record.get("photoLocation")) ? "" : record.get("photoLocation");
        if (!photo.isEmpty()) {
            byte[] bytes = Base64.decode(photo, Base64.DEFAULT);
            photoView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    /** A first name is required; everything else may stay empty. */
    void save() {
        // Trimming makes a name of only spaces count as missing. The error shows on the field, and
        // nothing is saved.
        if (TextUtils.isEmpty(firstName.getText().toString().trim())) {
            firstName.setError("Please enter first name");
            return;
        }
        HashMap<String, String> row = new HashMap<>();
        MaterialEditText[] fields = fields();
        for (int i = 0; i < KEYS.length; i++) {
            row.put(KEYS[i], fields[i].getText().toString().trim());
        }
        // With no button checked, the group returns -1, findViewById finds no view for it, and
        // gender is saved as "".
        RadioButton gender = (RadioButton) findViewById(genderGroup.getCheckedRadioButtonId());
        row.put("gender", gender == null ? "" : gender.getText().toString());
        row.put("photoLocation", photo);
        row.put("currentCountryId", TextUtils.isEmpty(currentCountryCode) ? "" : currentCountryCode);
        row.put("currentStateId", TextUtils.isEmpty(currentStateCode) ? "" : currentStateCode);
        row.put("currentCityId", TextUtils.isEmpty(currentCityCode) ? "" : currentCityCode);
        row.put("permanentCountryId", TextUtils.isEmpty(permanentCountryCode) ? "" : permanentCountryCode);
        row.put("permanentStateId", TextUtils.isEmpty(permanentStateCode) ? "" : permanentStateCode);
        row.put("permanentCityId", TextUtils.isEmpty(permanentCityCode) ? "" : permanentCityCode);
        // An insert also stamps the current physician and isHidden "0". The id it returns replaces
        // the empty patientId, so the result carries the new patient's id.
        if (TextUtils.isEmpty(patientId)) {
            row.put("physicianId", preferences.getPhysicianId());
            row.put("isHidden", "0");
            patientId = dataAccess.saveRecord(290001, row);
        } else {
            // An update rewrites all the form's columns of the row with this id; physicianId and
            // isHidden are left out.
            dataAccess.updateRecord(290002, row, " where id = " + patientId);
        }
        Intent result = new Intent();
        result.putExtra("patientID", patientId);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The unfiltered form of showFilteredListDialog: the same dialog, with no filter arguments.
     */
    void showDialog(String title, int listCode, MaterialEditText field) {
        showFilteredListDialog(title, listCode, field, null);
    }

    /** A single-choice pick list (args filter it, e.g. the states of a country). */
    void showFilteredListDialog(String title, int listCode, MaterialEditText field, String[] args) {
        // args, when given, narrow the fetch; for example, the ids of the chosen country and state
        // narrow a city list.
        ArrayList<HashMap<String, String>> list = dataAccess.fetchRecords(listCode, args);
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.lv_layout,
                new String[] {"text"}, new int[] {android.R.id.text1});
        // Must run before the done button is looked up below, because openListDialog is what puts
        // the new dialog into the dialog field.
        ListView listView = openListDialog(title, adapter);
        EditText value = addEntryBox(listView, title);
        // The list code goes with the click listener so that one listener class can serve every
        // pick list.
        listView.setOnItemClickListener(new DropdownItemClickListener(this, field, listCode));
        // Done passes the typed value, the fetched list and the list code on, so a new value can
        // be added to that list and put in the field.
        dialog.findViewById(R.id.btn_done).setOnClickListener(
                new AddItemClickListener(this, value, list, listCode, field));
    }

    /** A multiple-choice pick list whose ticked values go into field, comma-separated. */
    void showListDialog(String title, int listCode, MaterialEditText field) {
        // The multiple-choice lists are fetched without filter arguments.
        ArrayList<HashMap<String, String>> list = dataAccess.fetchList(listCode);
        // The adapter gets the field's current text along with the list.
        ListDialogAdapter adapter = new ListDialogAdapter(this, list, R.layout.list_item_two_lable_check,
                new String[] {"text"}, new int[] {android.R.id.text1}, field.getText().toString());
        ListView listView = openListDialog(title, adapter);
        EditText value = addEntryBox(listView, title);
        // Done here goes to AddDiagnosisClickListener, which also gets the adapter, so it can work
        // with the values ticked in it.
        dialog.findViewById(R.id.btn_done).setOnClickListener(
                new AddDiagnosisClickListener(this, value, list, adapter, field));
    }

    private ListView openListDialog(String title, SimpleAdapter adapter) {
        // Dismisses an open dialog before the field is overwritten, so no earlier dialog is left
        // open with no reference to it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);
        ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(title);
        EditTextWithDeleteButton search = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        search.setVisibility(View.VISIBLE);
        search.editText.setHint("Search " + title);
        // The search box filters the same adapter that the list shows.
        search.editText.addTextChangedListener(new SearchTextWatcher(adapter));
        dialog.findViewById(R.id.btn_done).setVisibility(View.VISIBLE);
        ListView listView = (ListView) dialog.findViewById(R.id.grd_dialog);
        listView.setAdapter(adapter);
        dialog.show();
        return listView;
    }

    /**
     * Puts the entry box at the top of the list as a non-selectable header. ListView then counts
     * the header as position 0, so the first list entry arrives at item-click listeners as
     * position 1.
     */
    private EditText addEntryBox(ListView listView, String title) {
        View footer = getLayoutInflater().inflate(R.layout.footer, null, false);
        EditText value = (EditText) footer.findViewById(R.id.edt_value);
        value.setHint("Enter " + title);
        listView.addHeaderView(footer, null, false);
        return value;
    }

    /** pastOnly keeps the date from lying in the future (a birth date). */
    void showDatePicker(final MaterialEditText field, boolean pastOnly) {
        Calendar calendar = Calendar.getInstance();
        // An empty or unparsable field gives null, and the picker then opens on today.
        Date current = AppUtils.parseDate(field.getText().toString(), "dd MMMM yyyy");
        if (current != null) {
            calendar.setTime(current);
        }
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The picker's month is zero-based, like Calendar's, so it passes through unchanged.
            // The time of day is left as it was, which the date-only format drops.
            picked.set(year, month, day);
            field.setText(AppUtils.formatDate(picked.getTime(), "dd MMMM yyyy"));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (pastOnly) {
            // Limits the picker to dates up to now, so a birth date can't be set in the future.
            picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        picker.show();
    }

    /**
     * Changes each button in the group, not the group view itself.
     */
    void setGroupClickable(RadioGroup group, boolean clickable) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setClickable(clickable);
        }
    }

    void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // Menu order 0 and 1 puts "Choose from Gallery" first.
        menu.add(0, PICK_PHOTO, 0, "Choose from Gallery");
        menu.add(0, PICK_PHOTO + 1, 1, "Remove Photo");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every other item id is handled as Remove Photo.
        if (item.getItemId() == PICK_PHOTO) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
        } else {
            // Clearing photo means the next save stores "" under photoLocation.
            photo = "";
            photoView.setImageResource(R.drawable.ic_avatar_gray);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing intent leaves the current photo as
        // it is.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            String picked = encodePhoto(this, data.getData());
            // A picture that couldn't be read gives "", so the photo shown before stays in place.
            if (!picked.isEmpty()) {
                photo = picked;
                byte[] bytes = Base64.decode(photo, Base64.DEFAULT);
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
        }
    }

    /**
     * A picked picture as stored in photoLocation: scaled to 200x200, PNG, Base64. Empty when the
     * picture can't be read.
     */
    public static String encodePhoto(Context context, Uri uri) {
        // The try-with-resources block closes the stream on every path. A stream that can't be
        // decoded gives a null bitmap and therefore "".
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Scales to exactly 200x200 whatever the source shape, so a picture that isn't square
            // is stretched. The quality value 100 has no effect on PNG, which is lossless.
            Bitmap.createScaledBitmap(bitmap, 200, 200, true).compress(Bitmap.CompressFormat.PNG, 100, out);
            // NO_WRAP keeps the text on one line. loadPatient and onActivityResult decode it with
            // Base64.DEFAULT, which reads it back.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

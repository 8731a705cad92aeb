/*
 * Edits one physician record through a long form. onCreate binds every field and hands this
 * activity to click and focus listener classes for the title, designation, date, place fields,
 * registration type, password toggle, address copy and photo buttons. For an existing id the
 * record is loaded into the fields through the index pairing of KEYS and fields(). save checks the
 * form, builds a row from the same pairing plus gender, place ids and Base64 pictures, and then
 * inserts or updates it through HompathDataStore. For the current physician it also stores the
 * registration-number patterns in AppPreferences. The place ids and the photo and logo strings are
 * the state that the pickers and picture handlers share with save.
 */
package com.cynonex.hompathbase.physician;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.patinetNew.NewPatient;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.license.HompathDataStore;
import app.remedy.binding.SearchTextWatcher;
import app.session.AppPreferences;
import app.session.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The physician profile: personal details, registration-number pattern for new patients, password,
 * residence and clinic addresses, photo and clinic logo. The extra "patientID" carries the physician
 * id to edit; without it a new physician is saved and becomes the current one.
 */
public class NewPhysician extends AppCompatActivity {
    /** Record keys of the text fields, in the order of fields(). */
    private static final String[] KEYS = {"title", "firstName", "lastName", "dob", "designation",
            "qualification", "email", "mobile", "password", "registrationNumeric", "registrationAlpha",
            "residenceAddress", "residenceStreet", "residenceTelephone", "residenceFax",
            "residenceCountry", "residenceState", "residenceCity", "residenceZip", "clinicName",
            "clinicAddress", "clinicStreet", "clinicTelephone", "clinicFax", "clinicCountry",
            "clinicState", "clinicCity", "clinicZip"};

    /**
     * Reads and writes both the record and the pick lists, each through a numeric request code.
     */
    HompathDataStore dataStore;
    AppPreferences preferences;
    /**
     * Holds only the latest picker; showPicker dismisses one still showing before it builds the
     * next.
     */
    Dialog dialog;
    RadioGroup genderGroup;
    MaterialEditText prefix, firstName, lastName, birthdate, designation, qualification, email, mobile,
            numericRegistration, alphaRegistration;
    EditText password;
    Button showHidePassButton;
    /** Whether the password shows as plain text. */
    boolean ready;
    MaterialEditText residenceAddress, residenceStreet, residenceTelephone, residenceFax,
            residenceCountry, residenceState, residenceCity, residenceZip;
    MaterialEditText clinicName, clinicAddress, clinicStreet, clinicTelephone, clinicFax, clinicCountry,
            clinicState, clinicCity, clinicZip;
    /**
     * Ids behind the place names shown in the fields; they are saved as the *Id columns, and null
     * becomes "".
     */
    String residenceCountryCode, residenceStateCode, residenceCityCode;
    String clinicCountryCode, clinicStateCode, clinicCityCode;
    View changePhotoButton, logoPhotoButton;
    /** 1: the picked picture is the physician's photo, 2: the clinic logo. */
    int photoTarget;
    /**
     * Base64 text of each picture, "" meaning none, so a new record saves empty picture columns.
     */
    String photo = "", logo = "";
    String physicianId;

    /**
     * Must keep the length and order of KEYS, because loadPhysician and save pair the two arrays
     * by index; a new field needs its key at the same place.
     */
    private EditText[] fields() {
        return new EditText[] {prefix, firstName, lastName, birthdate, designation, qualification,
                email, mobile, password, numericRegistration, alphaRegistration, residenceAddress,
                residenceStreet, residenceTelephone, residenceFax, residenceCountry, residenceState,
                residenceCity, residenceZip, clinicName, clinicAddress, clinicStreet, clinicTelephone,
                clinicFax, clinicCountry, clinicState, clinicCity, clinicZip};
    }

    private MaterialEditText field(int id) {
        return (MaterialEditText) findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_physician);
        dataStore = new HompathDataStore(this);
        preferences = new AppPreferences(this);
        // Null when the extra is absent; that sends onCreate and save down the new-physician path.
        physicianId = getIntent().getStringExtra("patientID");

        genderGroup = (RadioGroup) findViewById(R.id.rg_physician_gender);
        prefix = field(R.id.edt_physician_title);
        firstName = field(R.id.edt_physician_first_name);
        lastName = field(R.id.edt_physician_last_name);
        birthdate = field(R.id.edt_physician_dob);
        designation = field(R.id.edt_designation);
        qualification = field(R.id.edt_qualification);
        email = field(R.id.edt_physician_email);
        mobile = field(R.id.edt_physician_mobile);
        password = (EditText) findViewById(R.id.edt_password);
        showHidePassButton = (Button) findViewById(R.id.btn_show_hide_password);
        numericRegistration = field(R.id.edt_registration_numeric);
        alphaRegistration = field(R.id.edt_registration_alpha);
        residenceAddress = field(R.id.edt_residence_address);
        residenceStreet = field(R.id.edt_residence_street);
        residenceTelephone = field(R.id.edt_residence_telephone);
        residenceFax = field(R.id.edt_residence_fax);
        residenceCountry = field(R.id.residenceCountry);
        residenceState = field(R.id.residenceState);
        residenceCity = field(R.id.residenceCity);
        residenceZip = field(R.id.edt_residence_zip);
        clinicName = field(R.id.edt_clinic_name);
        clinicAddress = field(R.id.edt_clinic_address);
        clinicStreet = field(R.id.edt_clinic_street);
        clinicTelephone = field(R.id.edt_clinic_telephone);
        clinicFax = field(R.id.edt_clinic_fax);
        clinicCountry = field(R.id.clinicCountry);
        clinicState = field(R.id.clinicState);
        clinicCity = field(R.id.clinicCity);
        clinicZip = field(R.id.edt_clinic_zip);
        changePhotoButton = findViewById(R.id.btn_physician_photo);
        logoPhotoButton = findViewById(R.id.btn_clinic_logo);

        // Each listener is given this activity, so it can reach its fields and methods such as
        // showPicker and showDatePicker.
        prefix.setOnClickListener(new TitleClickListener(this));
        prefix.setOnFocusChangeListener(new TitleFocusListener(this));
        designation.setOnClickListener(new DesignationClickListener(this));
        designation.setOnFocusChangeListener(new DesignationFocusListener(this));
        birthdate.setOnClickListener(new FieldClickListener(this));
        birthdate.setOnFocusChangeListener(new FieldFocusListener(this));
        residenceCountry.setOnClickListener(new CountryClickListener(this));
        residenceCountry.setOnFocusChangeListener(new CountryFocusListener(this));
        residenceState.setOnClickListener(new ResidenceStateClickListener(this));
        residenceState.setOnFocusChangeListener(new ResidenceStateFocusListener(this));
        residenceCity.setOnClickListener(new ResidenceCityClickListener(this));
        residenceCity.setOnFocusChangeListener(new ResidenceCityFocusListener(this));
        clinicCountry.setOnClickListener(new ClinicCountryClickListener(this));
        clinicCountry.setOnFocusChangeListener(new ClinicCountryFocusListener(this));
        clinicState.setOnClickListener(new ClinicStateClickListener(this));
        clinicState.setOnFocusChangeListener(new ClinicStateFocusListener(this));
        clinicCity.setOnClickListener(new ClinicCityClickListener(this));
        clinicCity.setOnFocusChangeListener(new ClinicCityFocusListener(this));
        ((RadioGroup) findViewById(R.id.rg_registration_type)).setOnCheckedChangeListener(new InputModeListener(this));
        showHidePassButton.setOnClickListener(new PasswordToggleListener(this));
        findViewById(R.id.btn_copy_residence).setOnClickListener(new CopyAddressClickListener(this));
        // Registering lets a long press open the menu built in onCreateContextMenu; the click
        // listeners also receive this activity.
        registerForContextMenu(changePhotoButton);
        registerForContextMenu(logoPhotoButton);
        changePhotoButton.setOnClickListener(new ContextMenuClickListener(this));
        logoPhotoButton.setOnClickListener(new ContextMenuClickListener2(this));
        findViewById(R.id.btn_save_physician).setOnClickListener(v -> save());

        // Only an existing physician is loaded; a new one starts with an empty form.
        if (!TextUtils.isEmpty(physicianId)) {
            loadPhysician();
        }
    }

    private void loadPhysician() {
        // A key missing from the record gives null, and setText shows null as empty text.
        HashMap<String, String> record = dataStore.fetchRecord(280000, new String[] {physicianId});
        EditText[] fields = fields();
        for (int i = 0; i < KEYS.length; i++) {
            fields[i].setText(record.get(KEYS[i]));
        }
        for (int i = 0; i < genderGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) genderGroup.getChildAt(i);
            // Checks the button whose label equals the stored gender, ignoring case, and unchecks
            // the rest; with no match none is checked.
            button.setChecked(button.getText().toString().equalsIgnoreCase(record.get("gender")));
        }
        // A non-empty alphabetic part switches the registration type to alphanumeric; both parts
        // are set again after the check, so they end as stored whatever the type listener does to
        // them.
        if (!TextUtils.isEmpty(record.get("registrationAlpha"))) {
            ((RadioButton) findViewById(R.id.rbtn_alpha_numeric)).setChecked(true);
            alphaRegistration.setText(record.get("registrationAlpha"));
            numericRegistration.setText(record.get("registrationNumeric"));
        }
        residenceCountryCode = record.get("residenceCountryId");
        residenceStateCode = record.get("residenceStateId");
        residenceCityCode = record.get("residenceCityId");
        clinicCountryCode = record.get("clinicCountryId");
        clinicStateCode = record.get("clinicStateId");
        clinicCityCode = record.get("clinicCityId");
        // show returns the stored string or "", so photo and logo hold what save writes back
        // unless the user replaces them.
        photo = show(record.get("photoLocation"), R.id.imgv_physician_photo);
        logo = show(record.get("cilLogoLocation"), R.id.imgv_clinic_logo);
    }

    /** Shows a stored (Base64) picture; returns it, or "" when there is none. */
    private String show(String picture, int imageId) {
        if (TextUtils.isEmpty(picture)) {
            return "";
        }
        // If the bytes are not a picture, decodeByteArray gives null and the view goes blank, yet
        // the string is still returned and kept.
        byte[] bytes = Base64.decode(picture, Base64.DEFAULT);
        ((ImageView) findViewById(imageId)).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        return picture;
    }

    /** A first name is required; the numeric start of the registration number must be a number. */
    void save() {
        // Trimmed, so a name of spaces counts as empty; setError marks the field and save stops
        // before anything is written.
        if (TextUtils.isEmpty(firstName.getText().toString().trim())) {
            firstName.setError("Please enter first name");
            return;
        }
        String numeric = numericRegistration.getText().toString().trim();
        // An empty value passes. Otherwise "12a" fails the pattern and "99999999999" fails
        // fitsInt, because the value is later stored with parseInt.
        if (!numeric.isEmpty() && (!numeric.matches("[0-9]+") || !fitsInt(numeric))) {
            numericRegistration.setError("Please enter a number");
            return;
        }
        HashMap<String, String> row = new HashMap<>();
        EditText[] fields = fields();
        // Every text value is trimmed before storing, the password included.
        for (int i = 0; i < KEYS.length; i++) {
            row.put(KEYS[i], fields[i].getText().toString().trim());
        }
        // With nothing checked the id is -1, the lookup gives null, and gender is saved as "".
        RadioButton gender = (RadioButton) findViewById(genderGroup.getCheckedRadioButtonId());
        row.put("gender", gender == null ? "" : gender.getText().toString());
        // Null or empty ids become "", so the row never holds null.
        row.put("residenceCountryId", TextUtils.isEmpty(residenceCountryCode) ? "" : residenceCountryCode);
        row.put("residenceStateId", TextUtils.isEmpty(residenceStateCode) ? "" : residenceStateCode);
        row.put("residenceCityId", TextUtils.isEmpty(residenceCityCode) ? "" : residenceCityCode);
        row.put("clinicCountryId", TextUtils.isEmpty(clinicCountryCode) ? "" : clinicCountryCode);
        row.put("clinicStateId", TextUtils.isEmpty(clinicStateCode) ? "" : clinicStateCode);
        row.put("clinicCityId", TextUtils.isEmpty(clinicCityCode) ? "" : clinicCityCode);
        row.put("photoLocation", photo);
        row.put("cilLogoLocation", logo);
        // A new physician also becomes the current one in preferences, and the id that saveRecord
        // returns is used by the check below.
        if (TextUtils.isEmpty(physicianId)) {
            physicianId = dataStore.saveRecord(280001, row);
            preferences.setPhysicianId(physicianId);
        } else {
            dataStore.updateRecord(280002, row, " where id = " + physicianId);
        }
        // Patterns change only when the saved physician is the current one. An empty numeric part
        // leaves the stored number pattern as it was, while the alpha pattern is always
        // overwritten, even with "".
        if (physicianId.equals(preferences.getPhysicianId())) {
            if (!numeric.isEmpty()) {
                preferences.setRegistrationNumberPattern(Integer.parseInt(numeric));
            }
            preferences.setRegistrationAlphaPattern(alphaRegistration.getText().toString().trim());
        }
        Toast.makeText(this, "Profile saved.", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The pattern check has already allowed only digits, so a failure here means a value above
     * 2147483647.
     */
    private static boolean fitsInt(String digits) {
        try {
            Integer.parseInt(digits);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    void showPicker(String title, int listCode, MaterialEditText field) {
        showPicker(title, listCode, field, null);
    }

    /** A pick list (args filter it, e.g. the states of a country) with a box that adds a value. */
    void showPicker(String title, int listCode, MaterialEditText field, String[] args) {
        // Dismissing first keeps just one picker open; dialog then points at the new one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // args is null from the three-argument overload, so that list is fetched unfiltered.
        ArrayList<HashMap<String, String>> list = dataStore.fetchRecords(listCode, args);
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.lv_layout,
                new String[] {"text"}, new int[] {android.R.id.text1});
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grid_dialog);
        ((TextView) dialog.findViewById(R.id.txt_dialog_title)).setText(title);
        EditTextWithDeleteButton search = (EditTextWithDeleteButton) dialog.findViewById(R.id.edt_search);
        search.setVisibility(View.VISIBLE);
        search.editText.setHint("Search " + title);
        // This SearchTextWatcher comes from app.remedy.binding and takes the adapter itself to
        // filter.
        search.editText.addTextChangedListener(new SearchTextWatcher(adapter));
        View done = dialog.findViewById(R.id.btn_done);
        done.setVisibility(View.VISIBLE);
        ListView listView = (ListView) dialog.findViewById(R.id.grd_dialog);
        View footer = getLayoutInflater().inflate(R.layout.footer, null, false);
        EditText value = (EditText) footer.findViewById(R.id.edt_value);
        value.setHint("Enter " + title);
        // As a header the entry box sits above the rows and cannot be selected; it still counts in
        // the ListView's click positions, so list row n arrives as position n + 1.
        listView.addHeaderView(footer, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PhysicianItemClickListener(this, field, listCode));
        // Done receives the typed value, the shown list, the list code and the target field.
        done.setOnClickListener(new AddItemDialogListener(this, value, list, listCode, field));
        dialog.show();
    }

    void showDatePicker(final MaterialEditText field) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens at the field's date when it parses as "dd MMMM yyyy", and at today
        // otherwise.
        Date current = AppUtils.parseDate(field.getText().toString(), "dd MMMM yyyy");
        if (current != null) {
            calendar.setTime(current);
        }
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The dialog's month is zero-based like Calendar's, so it passes straight through; the
            // time of day is ignored by the format.
            picked.set(year, month, day);
            field.setText(AppUtils.formatDate(picked.getTime(), "dd MMMM yyyy"));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the pick at now, so no future date can be chosen.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    /**
     * Toggles each child button; the group's checked state is left as it is.
     */
    void setGroupClickable(RadioGroup group, boolean clickable) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * getTop is relative to the view's parent, so the scroll lines up only when that parent is the
     * scroll view's content.
     */
    void scrollToView(View view) {
        ((ScrollView) findViewById(R.id.scroll_physician)).smoothScrollTo(0, view.getTop());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // Ids 1 and 2 are what onContextItemSelected tests: 1 opens the gallery and any other id
        // removes.
        menu.add(0, 1, 0, "Choose from Gallery");
        menu.add(0, 2, 1, "Remove");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // photoTarget is used as the request code, so onActivityResult knows whether the
            // result is the photo (1) or the logo (2).
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), photoTarget);
        } else if (photoTarget == 2) {
            // Clearing the string makes save write "" and the view shows the placeholder.
            logo = "";
            ((ImageView) findViewById(R.id.imgv_clinic_logo)).setImageResource(R.drawable.ic_avatar_gray);
        } else {
            photo = "";
            ((ImageView) findViewById(R.id.imgv_physician_photo)).setImageResource(R.drawable.ic_avatar_gray);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String picture = NewPatient.encodePhoto(this, data.getData());
        // When encodePhoto gives "", the current picture is kept.
        if (picture.isEmpty()) {
            return;
        }
        // A request code other than 1 or 2 is ignored.
        if (requestCode == 2) {
            logo = show(picture, R.id.imgv_clinic_logo);
        } else if (requestCode == 1) {
            photo = show(picture, R.id.imgv_physician_photo);
        }
    }
}

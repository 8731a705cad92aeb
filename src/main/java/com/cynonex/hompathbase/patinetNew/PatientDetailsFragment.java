/*
 * Shows one patient's stored details and lets the user select or deselect that patient as the
 * session's current patient, view a patient card and pick values from searchable lists.
 * newInstance stores the id and select flag, onCreate reads them, and onViewCreated calls
 * bindViews, which creates the data store, preferences and follow-up helper, wires the buttons and
 * then calls loadPatient. The dialog listener classes read and change the fragment's
 * package-visible fields and the shared session. Selection changes go to the DetailsListener when
 * the activity has no mobileView and one is set; otherwise the fragment reloads itself.
 */
package com.cynonex.hompathbase.patinetNew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcontrol.EditTextWithDeleteButton;
import com.cynonex.hompathbase.followups.forms.FollowupManager;
import com.cynonex.hompathbase.patinetNew.adapter.ListDialogAdapter;

import app.license.HompathDataStore;
import app.remedy.binding.SearchTextWatcher;
import app.session.AppPreferences;
import app.session.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PatientDetailsFragment extends android.support.v4.app.Fragment
{
    private View rootView;
    private ImageView profileImage;
    private ImageView editImage;
    TextView nameText;
    private TextView registrationDateText;
    private TableRow genderRow;
    TextView genderText;
    private TableRow birthdateRow;
    private TextView birthdateText;
    private TableRow mobileRow;
    private TextView mobileText;
    private TableRow emailRow;
    private TextView emailText;
    private TextView ageText;
    private TableRow diagnosisRow;
    TextView diagnosisText;
    ImageView moreImage;
    private Button patientCardButton;
    private Button profileButton;
    private Button deleteButton;
    /**
     * Set only from the patientID argument in onCreate. bindViews and the saved card's file name
     * both use it.
     */
    String patientId;
    /**
     * True when the fragment is opened with patientSelect. loadPatient then calls selectPatient,
     * which clears this flag so later reloads do not select again.
     */
    private boolean selectMode;
    /**
     * Record for the shown patient, replaced on every loadPatient. showPatientCard reads it, so
     * the card needs a load to have finished first.
     */
    HashMap<String, String> patientDetails;
    /**
     * Set by newInstance or the setter, never stored in the arguments, so a fragment recreated
     * from its arguments has no listener and falls back to reloading itself.
     */
    DetailsListener selectionListener;
    /**
     * Only one list or card dialog exists at a time, because both show methods first dismiss one
     * that is still showing.
     */
    Dialog dialog;
    Button selectButton;
    HompathDataStore dataSource;
    /**
     * Holds the selected patient's id, name and gender, shared with the listener classes.
     * loadPatient compares against it to decide whether to show Deselect.
     */
    AppPreferences session;
    FollowupManager followUpHelper;

    public PatientDetailsFragment()
    {
        selectMode = false;
    }

    /**
     * The id and select flag go into the arguments under patientID and patientSelect, which
     * onCreate(Bundle) reads back. The listener is set on the instance, not in the bundle.
     */
    public static PatientDetailsFragment newInstance(final String patientId, final boolean select, final DetailsListener selectionListener)
    {
        final PatientDetailsFragment fragment = new PatientDetailsFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("patientID", patientId);
        bundle.putBoolean("patientSelect", select);
        fragment.setArguments(bundle);
        fragment.setSelectionListener(selectionListener);
        return fragment;
    }

    /**
     * Parses dob as dd MMMM yyyy, e.g. 05 March 1990, and formats the span up to now like "34
     * yrs/2 months". The months part is dropped when yearsOnly is set or getMonths() is not positive.
     * Returns an empty string when parseDate gives null.
     */
    public static String calculateAge(final String dob, final boolean yearsOnly) {
        final Date date = AppUtils.parseDate(dob, "dd MMMM yyyy");
        if (date != null) {
            final Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // Calendar fields 1, 2 and 5 are year, month and day of month. Calendar months start
            // at zero, hence the +1 for Joda. A span of 34 years, 2 months and 10 days gives "34
            // yrs/2 months", and 34 years and 20 days gives "34 yrs".
            final org.joda.time.Period age = new org.joda.time.Period(new org.joda.time.DateTime(instance.get(1), instance.get(2) + 1, instance.get(5), 0, 0, 0, 0), new org.joda.time.DateTime());
            if (yearsOnly) {
                return age.getYears() + " yrs";
            }
            if (age.getMonths() > 0) {
                return age.getYears() + " yrs/" + age.getMonths() + " months";
            }
            return age.getYears() + " yrs";
        }
        return "";
    }

    /**
     * Must run before loadPatient or any listener, since it creates dataSource, session and
     * followUpHelper, which those read. It loads the patient last so that every view has been
     * found first.
     */
    private void bindViews(final View view, final String id) {
        dataSource = new HompathDataStore(getActivity());
        session = new AppPreferences(getActivity());
        followUpHelper = new FollowupManager(getActivity());
        birthdateRow = (TableRow)view.findViewById(R.id.tblrw_birthdate);
        emailRow = (TableRow)view.findViewById(R.id.tblrw_email);
        genderRow = (TableRow)view.findViewById(R.id.tblrw_gender);
        mobileRow = (TableRow)view.findViewById(R.id.tblrw_mobile);
        diagnosisRow = (TableRow)view.findViewById(R.id.tblr_diagnosis);
        profileImage = (ImageView)view.findViewById(R.id.profile);
        editImage = (ImageView)view.findViewById(R.id.imgv_edit);
        moreImage = (ImageView)view.findViewById(R.id.imgv_patient_more);
        // Hidden until loadPatient or a selection finds this patient selected.
        moreImage.setVisibility(View.GONE);
        nameText = (TextView)view.findViewById(R.id.patient_name);
        registrationDateText = (TextView)view.findViewById(R.id.patient_DOR);
        mobileText = (TextView)view.findViewById(R.id.mobileNo);
        emailText = (TextView)view.findViewById(R.id.email);
        genderText = (TextView)view.findViewById(R.id.gender);
        birthdateText = (TextView)view.findViewById(R.id.birthdate);
        ageText = (TextView)view.findViewById(R.id.age);
        diagnosisText = (TextView)view.findViewById(R.id.diagnosis);
        diagnosisText.setText("");
        patientCardButton = (Button)view.findViewById(R.id.btn_patient_card);
        selectButton = (Button)view.findViewById(R.id.btn_select_patient);
        profileButton = (Button)view.findViewById(R.id.btn_patient_profile);
        deleteButton = (Button)view.findViewById(R.id.btn_patient_delete);
        selectButton.setOnClickListener((View.OnClickListener)new SelectDeselectClickListener(this));
        profileButton.setOnClickListener((View.OnClickListener)new PatientProfileClickListener(this, id));
        deleteButton.setOnClickListener((View.OnClickListener)new DeleteClickListener(this));
        editImage.setOnClickListener((View.OnClickListener)new DiagnosisPickClickListener(this));
        patientCardButton.setOnClickListener((View.OnClickListener)new ActionClickListener(this));
        moreImage.setOnClickListener((View.OnClickListener)new PatientOptionsClickListener(this, id));
        this.loadPatient(id);
    }

    /**
     * Static entry point that lets the dialog listener classes run the private loadPatient.
     */
    static void reloadPatient(final PatientDetailsFragment fragment, final String id) {
        fragment.loadPatient(id);
    }

    /**
     * Rows with empty values are hidden and filled ones are made visible again, so a reload after
     * an edit hides rows that became empty.
     */
    private void loadPatient(final String id) {
        // id must not be null, because equalsIgnoreCase is called on it below.
        patientDetails = dataSource.fetchRecord(290000, new String[] { id });
        nameText.setText(patientDetails.get("fullName"));
        registrationDateText.setText("DOR : " + (String)patientDetails.get("registrationDate"));
        // Only switches the button to Deselect; switching back to Select is done by
        // deselectPatient.
        if (id.equalsIgnoreCase(session.getPatientId())) {
            session.setPatientName(patientDetails.get("fullName"));
            session.setPatientGender(patientDetails.get("gender"));
            selectButton.setText("Deselect");
            moreImage.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(patientDetails.get("gender"))) {
            genderRow.setVisibility(View.GONE);
        }
        else {
            genderText.setText(patientDetails.get("gender"));
            genderRow.setVisibility(View.VISIBLE);
        }
        // Runs after name and gender are shown, because selectPatient copies them from these text
        // views into the session.
        if (selectMode) {
            selectPatient(id);
        }
        if (TextUtils.isEmpty(patientDetails.get("dob"))) {
            birthdateRow.setVisibility(View.GONE);
        }
        else {
            birthdateText.setText(patientDetails.get("dob"));
            birthdateRow.setVisibility(View.VISIBLE);
        }
        // The value is decoded as Base64 image bytes with default flags, and an empty value falls
        // back to the white avatar. The key must be present, since isEmpty is called on its value.
        if (!patientDetails.get("photoLocation").isEmpty()) {
            final byte[] decode = Base64.decode(patientDetails.get("photoLocation"), 0);
            profileImage.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
        }
        else {
            profileImage.setImageResource(R.drawable.ic_avatar_white);
        }
        if (TextUtils.isEmpty(patientDetails.get("mobile"))) {
            mobileRow.setVisibility(View.GONE);
        }
        else {
            mobileText.setText(patientDetails.get("mobile"));
            mobileRow.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(patientDetails.get("email"))) {
            emailRow.setVisibility(View.GONE);
        }
        else {
            emailText.setText(patientDetails.get("email"));
            emailRow.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(patientDetails.get("dob"))) {
            // Shows the stored dob followed by the age in parentheses, for example "<dob> (34
            // yrs/2 months)".
            ageText.setText(patientDetails.get("dob") + " (" + calculateAge(patientDetails.get("dob"), false) + ")");
        }
        if (!TextUtils.isEmpty(patientDetails.get("diagnosis"))) {
            diagnosisRow.setVisibility(View.VISIBLE);
            diagnosisText.setText(patientDetails.get("diagnosis"));
        }
        else {
            diagnosisRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_patient_details, viewGroup, false);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 1002 with RESULT_OK reloads the patient whose id comes back in the
        // patientID extra; other results are ignored.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            this.loadPatient(intent.getStringExtra("patientID"));
            // Uses the same reporting rule as selection: the listener is told when there is no
            // mobileView and one is set; otherwise the reload above is all that happens.
            if (this.getActivity().findViewById(R.id.mobileView) == null && this.selectionListener != null) {
                this.selectionListener.onSelectionChanged(true);
            }
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView = view;
        // patientId comes from onCreate(Bundle); it is null when no arguments were supplied.
        this.bindViews(this.rootView, patientId);
    }

    public void setSelectionListener(final DetailsListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Builds a searchable multi-choice list dialog from dataSource.fetchList(listType), giving the
     * adapter the target view's current text. Done hands the header's EditText, the list and the
     * adapter to DiagnosisSaveClickListener.
     */
    public void showSearchDialog(final String title, final int listType, final TextView textView) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this.getActivity());
        // Feature 1 is Window.FEATURE_NO_TITLE, so the layout's own title view shows the title
        // instead.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.grid_dialog);
        ((TextView)dialog.findViewById(R.id.txt_dialog_title)).setText((CharSequence)title);
        final EditTextWithDeleteButton editTextWithDeleteButton = (EditTextWithDeleteButton)dialog.findViewById(R.id.edt_search);
        editTextWithDeleteButton.setVisibility(View.VISIBLE);
        final TextView textView2 = (TextView)dialog.findViewById(R.id.btn_done);
        textView2.setVisibility(View.VISIBLE);
        final ListView listView = (ListView)dialog.findViewById(R.id.grd_dialog);
        // Single choice is set here and changed to multiple below; multiple is what takes
        // effect.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        final ArrayList list = dataSource.fetchList(listType);
        final ListDialogAdapter listAdapter = new ListDialogAdapter(this.getActivity(), list, R.layout.list_item_two_lable_check, new String[] { "text" }, new int[] { android.R.id.text1 }, textView.getText().toString());
        final SearchTextWatcher searchTextWatcher = new SearchTextWatcher(listAdapter);
        editTextWithDeleteButton.editText.addTextChangedListener(searchTextWatcher);
        editTextWithDeleteButton.editText.setHint("Search " + title);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(listAdapter);
        listView.requestFocus();
        dialog.show();
        // The header holds a free-text field hinted "Enter <title>". Because a header is added,
        // ListView positions run one ahead of the adapter's positions.
        final View inflate = ((LayoutInflater)this.getActivity().getSystemService("layout_inflater")).inflate(R.layout.footer, (ViewGroup)null, false);
        final EditText editText = (EditText)inflate.findViewById(R.id.edt_value);
        editText.setHint((CharSequence)("Enter " + title));
        listView.addHeaderView(inflate);
        textView2.setOnClickListener((View.OnClickListener)new DiagnosisSaveClickListener(this, editText, list, listAdapter));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, patientId stays null and selectMode false, and bindViews then passes
        // that null to loadPatient.
        if (getArguments() != null) {
            patientId = getArguments().getString("patientID");
            selectMode = getArguments().getBoolean("patientSelect");
        }
    }

    /**
     * Clears selectMode first so that the loadPatient below does not start selection again. With
     * no patient in the session but recorded speed-case symptoms, it asks first: Yes goes to
     * SelectPatientDialogListener, and No goes to RemoveSymptomsDialogListener, which asks again
     * before discarding.
     */
    public void selectPatient(final String id) {
        selectMode = false;
        // This is the only case that prompts; when another patient is already selected, it is
        // replaced without asking.
        if (TextUtils.isEmpty(session.getPatientId()) && !FollowupManager.symptoms.isEmpty()) {
            final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.getActivity());
            builder.setTitle("");
            builder.setMessage("Do you want to save speed case to this patient ?");
            builder.setPositiveButton("Yes", new SelectPatientDialogListener(this, id));
            builder.setNegativeButton("No", new RemoveSymptomsDialogListener(this, id));
            builder.create().show();
        }
        else {
            session.setPatientId(id);
            session.setPatientName(nameText.getText().toString());
            session.setPatientGender(genderText.getText().toString());
            followUpHelper.refreshSymptoms(false);
            if (this.getActivity().findViewById(R.id.mobileView) == null && selectionListener != null) {
                selectMode = false;
                selectionListener.onSelectionChanged(true);
            }
            else {
                selectMode = false;
                this.loadPatient(id);
            }
            Toast.makeText(this.getActivity(), (CharSequence)"Patient successfully selected.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the session and the shared symptom list and resets the button and menu icon here. The
     * detail rows keep showing the patient, and only the listener is told; no reload happens.
     */
    public void deselectPatient() {
        session.clearPatientInfo();
        selectButton.setText("Select");
        moreImage.setVisibility(View.GONE);
        FollowupManager.symptoms.clear();
        if (this.getActivity().findViewById(R.id.mobileView) == null && selectionListener != null) {
            selectionListener.onSelectionChanged(false);
        }
    }

    /**
     * Needs patientDetails from a finished loadPatient, since every card field is read from it.
     */
    public void showPatientCard() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        (dialog = new Dialog(this.getActivity())).requestWindowFeature(1);
        dialog.setContentView(R.layout.patient_card);
        final RelativeLayout relativeLayout = (RelativeLayout)dialog.findViewById(R.id.main_view);
        // The drawing cache is enabled so that PatientCardShareListener can read the rendered
        // card.
        relativeLayout.setDrawingCacheEnabled(true);
        final TextView textView = (TextView)dialog.findViewById(R.id.txt_patient_name);
        final TextView textView2 = (TextView)dialog.findViewById(R.id.txt_DOR);
        final TextView textView3 = (TextView)dialog.findViewById(R.id.txt_patient_age);
        final TextView textView4 = (TextView)dialog.findViewById(R.id.txt_patient_bloodgrp);
        final TextView textView5 = (TextView)dialog.findViewById(R.id.txt_physician_name);
        final TextView textView6 = (TextView)dialog.findViewById(R.id.txt_patient_contact);
        final ImageView imageView = (ImageView)dialog.findViewById(R.id.imgv_patient_photo);
        final ImageView imageView2 = (ImageView)dialog.findViewById(R.id.imgv_share);
        final ImageView imageView3 = (ImageView)dialog.findViewById(R.id.imgv_clinic_logo);
        textView.setText((CharSequence)(patientDetails.get("fullName") + " (" + patientDetails.get("registrationId") + ")"));
        textView2.setText((CharSequence)("DOR : " + patientDetails.get("registrationDate")));
        if (!TextUtils.isEmpty(patientDetails.get("dob"))) {
            // The card shows whole years only, for example "Age : 34 yrs".
            textView3.setText((CharSequence)("Age : " + calculateAge(patientDetails.get("dob"), true)));
        }
        else {
            textView3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(patientDetails.get("bloodGroup"))) {
            textView4.setText((CharSequence)("Blood Group : " + patientDetails.get("bloodGroup")));
        }
        else {
            textView4.setVisibility(View.GONE);
        }
        // The emergency number is preferred, then the mobile number; with neither, the contact
        // line is hidden.
        if (!TextUtils.isEmpty(patientDetails.get("emergencyNo"))) {
            textView6.setText((CharSequence)("Emerg. Contact : " + patientDetails.get("emergencyNo")));
        }
        else if (!TextUtils.isEmpty(patientDetails.get("mobile"))) {
            textView6.setText((CharSequence)("Emerg. Contact : " + patientDetails.get("mobile")));
        }
        else {
            textView6.setVisibility(View.GONE);
        }
        new File(patientDetails.get("photoLocation"));
        if (!patientDetails.get("photoLocation").isEmpty()) {
            final byte[] decode = Base64.decode(patientDetails.get("photoLocation"), 0);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
        }
        else {
            imageView.setImageResource(R.drawable.ic_avatar_gray);
        }
        // Looks up the physician by the session's physician id. An empty record leaves the name
        // and logo as the layout has them, and the logo is shown only when its path is non-empty
        // and the file exists.
        final HashMap<String, String> record = dataSource.fetchRecord(280000, new String[] { session.getPhysicianId() });
        if (!record.isEmpty()) {
            textView5.setText((CharSequence)record.get("fullName"));
            if (!TextUtils.isEmpty((CharSequence)record.get("cilLogoLocation")) && new File(record.get("cilLogoLocation")).exists()) {
                imageView3.setImageURI(Uri.parse(record.get("cilLogoLocation")));
            }
        }
        imageView2.setOnClickListener((View.OnClickListener)new PatientCardShareListener(this, relativeLayout));
        dialog.show();
    }

    /**
     * Receives true from selectPatient, ConfirmSelectDialogListener and onActivityResult, and
     * false from deselectPatient and SelectPatientDialogListener.
     */
    public interface DetailsListener
    {
        void onSelectionChanged(final boolean selected);
    }
}

/*
 * Builds a menu screen. On each resume, populateLayouts clears a set of LinearLayout sections in
 * the fragment's inflated view and fills each one with rows made from the list of maps that one of
 * the get...Items methods returns. Each map holds an integer id, a label and a drawable id under
 * the key names in itemKeys, and the whole map becomes the row's tag for that section's click
 * listener, which is built with this fragment. The patient id and full-pay flag from
 * AppPreferences, plus the static FollowupManager.symptoms list, decide which panel shows, which
 * rows appear and whether the save row is enabled. showStartCaseDialog reads the same state, so it
 * depends on populateLayouts having assigned appPrefs first.
 */
package com.cynonex.hompathbase.temp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session.AppPreferences;
import com.cynonex.hompath.R;
import com.cynonex.hompathbase.followups.forms.FollowupManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreOptionsFragment extends android.support.v4.app.Fragment {

    /**
     * Section containers looked up again on every populateLayouts call; speedCaseEmptyLayout and
     * patientsDetailLayout never receive rows and are only shown or hidden according to the
     * patient id, while the other filled sections are emptied and refilled.
     */
    private LinearLayout manageCaseLayout, patientsLayout,patientsDetailLayout, repertoryLayout, booksLayout, remedyLayout, utilityLayout, physicianLayout, supportLayout, infoLayout, amazingFactsLayout, academicsLayout, academicsMainLayout,speedCaseLayout,speedCaseEmptyLayout;


    /**
     * Key names shared by every row map: index 0 is the id, 1 the label, 2 the drawable. It stays
     * null until the first getter runs, and each getter reassigns the same three names, so code
     * that indexes it must call a getter first.
     */
    String [] itemKeys;
    /**
     * Assigned only in populateLayouts; getPatientItems, getInfoItems and showStartCaseDialog
     * dereference it, so they must run after populateLayouts has set it.
     */
    AppPreferences appPrefs;
    /**
     * Recreated on each populateLayouts with the current activity; the symptom checks in this
     * class read the static FollowupManager.symptoms rather than this instance.
     */
    FollowupManager followupManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing container still lets the root's layout params be resolved against it.
        return inflater.inflate(R.layout.fragment_more_options, container, false);
    }

    /**
     * Returns three rows that all use id 110005, so a handler cannot tell them apart by id alone;
     * the tag map also carries the label and drawable of the clicked row.
     */
    public ArrayList<HashMap<String, Object>> getManageCaseItems(){
         itemKeys = new String[] { "u_id", "u_name", "u_image"};


        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put(itemKeys[0], 110005);
        map2.put(itemKeys[1], "Start New Case");
        map2.put(itemKeys[2], R.drawable.start_new_case);
        menuItems.add(map2);


        map2 = new HashMap<String, Object>();
        map2.put(itemKeys[0], 110005);
        map2.put(itemKeys[1], "Appointment");
        map2.put(itemKeys[2], R.drawable.appointment_scheduler);
        menuItems.add(map2);


        map2 = new HashMap<String, Object>();
        map2.put(itemKeys[0], 110005);
        map2.put(itemKeys[1], "Upcoming Appointment");
        map2.put(itemKeys[2], R.drawable.clipboard);
        menuItems.add(map2);

        return menuItems;
    }

    /**
     * Returns three rows; populateLayouts finds the Save Case row by its drawable,
     * R.drawable.save_case, so changing that icon here also changes which row it disables.
     */
    public ArrayList<HashMap<String, Object>> getSpeedCaseItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map2 = new HashMap<String, Object>();
        map2.put(itemKeys[0], 110000);
        map2.put(itemKeys[1], "Save Case");
        map2.put(itemKeys[2], R.drawable.save_case);
        menuItems.add(map2);


        map2 = new HashMap<String, Object>();
        map2.put(itemKeys[0], 110005);
        map2.put(itemKeys[1], "Repertorisation");
        map2.put(itemKeys[2], R.drawable.repertorisation);
        menuItems.add(map2);


        map2 = new HashMap<String, Object>();
        map2.put(itemKeys[0], 110005);
        map2.put(itemKeys[1], "Potency Selector");
        map2.put(itemKeys[2], R.drawable.potency_selector);
        menuItems.add(map2);


        return menuItems;
    }

    /**
     * Returns five rows, the first showing the current patient, read at build time; it needs
     * appPrefs already set by populateLayouts.
     */
    public ArrayList<HashMap<String, Object>> getPatientItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110000);
        // TextUtils.isEmpty is true for both null and a zero-length name, and in either case the
        // row shows the "Patient Name" placeholder instead of a name.
        map.put(itemKeys[1], TextUtils.isEmpty(appPrefs.getPatientName())?"Patient Name":appPrefs.getPatientName());
        map.put(itemKeys[2], R.drawable.patient);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Case Record");
        map.put(itemKeys[2], R.drawable.case_record);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Follow Up");
        map.put(itemKeys[2], R.drawable.follow_up);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Repertorisation");
        map.put(itemKeys[2], R.drawable.repertorisation);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Potency Selector");
        map.put(itemKeys[2], R.drawable.potency_selector);
        menuItems.add(map);


        return menuItems;
    }



    /**
     * Returns five rows: Browse uses 110000, Search, Quick Symptom Record and Covid Case Record
     * share 110005, and Rubrics Of Mind alone uses 340000.
     */
    public ArrayList<HashMap<String, Object>> getRepertoryItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110000);
        map.put(itemKeys[1], "Browse");
        map.put(itemKeys[2], R.drawable.browse_repertory);
        menuItems.add(map);


        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Search");
        map.put(itemKeys[2], R.drawable.repertory_search);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Quick Symptom Record");
        map.put(itemKeys[2], R.drawable.quick_record_symptom);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Covid Case Record");
        map.put(itemKeys[2], R.drawable.covid_case_record);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 340000);
        map.put(itemKeys[1], "Rubrics Of Mind");
        map.put(itemKeys[2], R.drawable.rubrics_of_mind);
        menuItems.add(map);


        return menuItems;
    }

    /**
     * Returns four rows, Browse and Search for books followed by the journal pair, with ids 110000
     * then 110005 three times.
     */
    public ArrayList<HashMap<String, Object>> getBookItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110000);
        map.put(itemKeys[1], "Browse");
        map.put(itemKeys[2], R.drawable.browse_books);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Search");
        map.put(itemKeys[2], R.drawable.search_books);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Journals");
        map.put(itemKeys[2], R.drawable.tresorie);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Search Journals");
        map.put(itemKeys[2], R.drawable.tresorie_search);
        menuItems.add(map);


        return menuItems;
    }

    /**
     * Returns two rows that RemedyLayout pairs with TipsGridClickListener in populateLayouts.
     */
    public ArrayList<HashMap<String, Object>> getRemedyItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110000);
        map.put(itemKeys[1], "View Remedy");
        map.put(itemKeys[2], R.drawable.view_remedy);
        menuItems.add(map);


        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Clinical Tips");
        map.put(itemKeys[2], R.drawable.clinicaltips);
        menuItems.add(map);


        return menuItems;
    }

    /**
     * Returns six rows; the first two use 110000 and 110005, and the last four have their own ids
     * 110006, 110008, 110009 and 110010.
     */
    public ArrayList<HashMap<String, Object>> getUtilityItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110000);
        map.put(itemKeys[1], "Patient Instructions");
        map.put(itemKeys[2], R.drawable.patient_instruction);
        menuItems.add(map);


        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110005);
        map.put(itemKeys[1], "Diet n Nutrition Tips");
        map.put(itemKeys[2], R.drawable.dietnnutrition);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110006);
        map.put(itemKeys[1], "Allopathic Drug Data");
        map.put(itemKeys[2], R.drawable.allopathic);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110008);
        map.put(itemKeys[1], "Mother Tincture");
        map.put(itemKeys[2], R.drawable.mother_tincture);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110009);
        map.put(itemKeys[1], "Prophylaxis");
        map.put(itemKeys[2], R.drawable.prophylaxis);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110010);
        map.put(itemKeys[1], "Therapeutics");
        map.put(itemKeys[2], R.drawable.thereputics);
        menuItems.add(map);

        return menuItems;
    }

    /**
     * Returns Profile (110000), Backup (108) and Restore (1088), all handed to
     * BackupGridClickListener when populateLayouts builds the section.
     */
    public ArrayList<HashMap<String, Object>> getPhysicianItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110000);
        map.put(itemKeys[1], "Profile");
        map.put(itemKeys[2], R.drawable.physician);
        menuItems.add(map);


        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 108);
        map.put(itemKeys[1], "Backup");
        map.put(itemKeys[2], R.drawable.ic_backup);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 1088);
        map.put(itemKeys[1], "Restore");
        map.put(itemKeys[2], R.drawable.ic_restore);
        menuItems.add(map);


        return menuItems;
    }

    /**
     * Returns four rows whose ids, 106, 101, 104 and 103, are kept in display order rather than
     * sorted.
     */
    public ArrayList<HashMap<String, Object>> getSupportItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 106);
        map.put(itemKeys[1], "Chat With Us");
        map.put(itemKeys[2], R.drawable.ic_chat);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 101);
        map.put(itemKeys[1], "Contact Us");
        map.put(itemKeys[2], R.drawable.ic_contact);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 104);
        map.put(itemKeys[1], "Training Video");
        map.put(itemKeys[2], R.drawable.ic_training_video);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 103);
        map.put(itemKeys[1], "Update");
        map.put(itemKeys[2], R.drawable.ic_update);
        menuItems.add(map);

        return menuItems;
    }

    /**
     * Returns four rows, or five when the full-pay flag is set, with Subscription then always
     * first.
     */
    public ArrayList<HashMap<String, Object>> getInfoItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        // The flag is compared as the string "1" ignoring case, and getFullPay's result is
        // dereferenced directly. Example: flag "1" gives Subscription (10012), About (100), 105,
        // Disclaimer (102), Share (104); any other value gives the same list without the 10012
        // row.
        if(appPrefs.getFullPay().equalsIgnoreCase("1")) {
            map.put(itemKeys[0], 10012);
            map.put(itemKeys[1], "Subscription");
            map.put(itemKeys[2], R.drawable.ic_about);
            menuItems.add(map);
        }

        // A fresh map is created here whether or not the row above was added, so when the flag is
        // not "1" the earlier map is simply dropped and About never shares a map with
        // Subscription.
        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 100);
        map.put(itemKeys[1], "About");
        map.put(itemKeys[2], R.drawable.ic_about);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 105);
        map.put(itemKeys[1], "Dr Alex Morgan");
        map.put(itemKeys[2], R.drawable.doctor);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 102);
        map.put(itemKeys[1], "Disclaimer");
        map.put(itemKeys[2], R.drawable.ic_diesclaimer);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        // Share reuses id 104, which Training Video also uses in getSupportItems; the two rows sit
        // in different sections with different listeners.
        map.put(itemKeys[0], 104);
        map.put(itemKeys[1], "Share");
        map.put(itemKeys[2], R.drawable.ic_share_more);
        menuItems.add(map);

        return menuItems;
    }

    /**
     * Returns five rows; the last three share id 102, and ids 100 to 102 also occur in other
     * lists, but these rows reach only ArticlesGridClickListener.
     */
    public ArrayList<HashMap<String, Object>> getAmazingFactsItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 100);
        map.put(itemKeys[1], "Amazing Facts");
        map.put(itemKeys[2], R.drawable.amazing_facts);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 101);
        map.put(itemKeys[1], "Celebrities");
        map.put(itemKeys[2], R.drawable.celebrity_comments);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 102);
        map.put(itemKeys[1], "Clinical Tips");
        map.put(itemKeys[2], R.drawable.clinicaltips);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 102);
        map.put(itemKeys[1], "Diet And Nutrition");
        map.put(itemKeys[2], R.drawable.dietnnutrition);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 102);
        map.put(itemKeys[1], "Health Tip");
        map.put(itemKeys[2], R.drawable.health_tips);
        menuItems.add(map);


        return menuItems;
    }

    /**
     * Returns ten rows in display order, with ids from several ranges: 300000 to 300005, 110011
     * and 110012, then 310000, 320000 and 330002.
     */
    public ArrayList<HashMap<String, Object>> getAcademicItems(){
        itemKeys = new String[] { "u_id", "u_name", "u_image"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String, Object>>();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(itemKeys[0], 300000);
        map.put(itemKeys[1], "Clinical Examination");
        map.put(itemKeys[2], R.drawable.examination);
        menuItems.add(map);


        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 300002);
        map.put(itemKeys[1], "Important Investigations");
        map.put(itemKeys[2], R.drawable.investigation);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 300003);
        map.put(itemKeys[1], "Kent's Clinical Cases");
        map.put(itemKeys[2], R.drawable.kent);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 300004);
        map.put(itemKeys[1], "Homeopathic Pioneers");
        map.put(itemKeys[2], R.drawable.philosophy);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 300005);
        map.put(itemKeys[1], "Thesis Guidelines");
        map.put(itemKeys[2], R.drawable.thesis);
        menuItems.add(map);

        map = new HashMap<String, Object>();
        // These entries put the drawable before the label; a HashMap keeps no insertion order, so
        // the order of puts makes no difference.
        map.put(itemKeys[0], 110011);
        map.put(itemKeys[2], R.drawable.groupsymptom);
        map.put(itemKeys[1], "Group Symptoms");
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 110012);
        map.put(itemKeys[2], R.drawable.hompath_dictionary);
        map.put(itemKeys[1], "Homeopathic Dictionary");
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 310000);
        map.put(itemKeys[1], "Viva Questions");
        map.put(itemKeys[2], R.drawable.vivaquestion);
        menuItems.add(map);


        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 320000);
        map.put(itemKeys[2], R.drawable.questionbank);
        map.put(itemKeys[1], "Question Bank");
        menuItems.add(map);

        map = new HashMap<String, Object>();
        map.put(itemKeys[0], 330002);
        map.put(itemKeys[1], "MCQ's");
        map.put(itemKeys[2], R.drawable.mcq);
        menuItems.add(map);

        return menuItems;
    }


    @Override
    public void onAttach(Activity activity) {
        // Only forwards to the superclass; all set-up happens in onResume.
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume picks up state changed on other screens, such as a newly
        // selected patient, newly recorded symptoms or a changed full-pay flag. The view exists by
        // now because onCreateView has already returned it.
        populateLayouts();

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    /**
     * Shows a two-button dialog whose buttons depend on the current state; each listener is built
     * with this fragment. It reads appPrefs, so it must not be called before the first
     * populateLayouts.
     */
    public void showStartCaseDialog(){

        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle("");

        // a pending speed case (no patient selected, symptoms recorded) is offered for saving first
        if(!TextUtils.isEmpty(appPrefs.getPatientId()) || FollowupManager.symptoms.isEmpty()){
            // Example: with a patient id set, or with no symptoms, this branch offers Select
            // Patient or Speed Case; with no patient id and two recorded symptoms, the else branch
            // asks whether to save the existing speed case.
            alertDialogBuilder.setMessage("Start new case by");
            alertDialogBuilder.setPositiveButton("Select Patient?", new PatientDialogListener(this));
            alertDialogBuilder.setNegativeButton("Speed Case?", new PatientDialogCancelListener(this));
        }else{
            alertDialogBuilder.setMessage("Do you want to save existing speed case?");
            alertDialogBuilder.setPositiveButton("Yes", new DialogConfirmListener(this));
            alertDialogBuilder.setNegativeButton("No", new SymptomDialogListener(this));
        }



        // The builder was made with getActivity(), so the fragment must be attached when this
        // runs.
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();


        alertDialog.show();
    }

    /**
     * Looks up the section containers, clears them, loads preferences, toggles the two
     * patient-dependent panels, then builds each section's rows in turn, pairing every section
     * with its own listener class.
     */
    public void populateLayouts(){
        followupManager = new FollowupManager(getActivity());

        // getView() is non-null only between onCreateView and the destruction of the view; calling
        // this from onResume meets that, while a call outside that window would throw on these
        // casts.
        speedCaseLayout = (LinearLayout)getView().findViewById(R.id.lnl_speed_case);
        speedCaseEmptyLayout = (LinearLayout)getView().findViewById(R.id.lnl_speed_case1);
        manageCaseLayout = (LinearLayout)getView().findViewById(R.id.lnl_manage_case);
        patientsLayout = (LinearLayout)getView().findViewById(R.id.lnl_patients);
        patientsDetailLayout = (LinearLayout)getView().findViewById(R.id.lnl_patients1);
        repertoryLayout = (LinearLayout)getView().findViewById(R.id.lnl_repertory);
        booksLayout = (LinearLayout)getView().findViewById(R.id.lnl_books);
        remedyLayout = (LinearLayout)getView().findViewById(R.id.lnl_remedy);
        utilityLayout = (LinearLayout)getView().findViewById(R.id.lnl_utility);
        physicianLayout = (LinearLayout)getView().findViewById(R.id.lnl_physician);
        supportLayout = (LinearLayout)getView().findViewById(R.id.lnl_support);
        infoLayout = (LinearLayout)getView().findViewById(R.id.lnl_info);
        amazingFactsLayout = (LinearLayout)getView().findViewById(R.id.lnl_amazingfacts);
        academicsLayout = (LinearLayout)getView().findViewById(R.id.lnl_academics);
        academicsMainLayout = (LinearLayout)getView().findViewById(R.id.lnl_academics_main);

        // Rows are appended on each call, so without these clears a second resume would show six
        // speed case rows instead of three, and so on for every section.
        speedCaseLayout.removeAllViews();
        patientsLayout.removeAllViews();
        repertoryLayout.removeAllViews();
        booksLayout.removeAllViews();
        remedyLayout.removeAllViews();
        utilityLayout.removeAllViews();
        physicianLayout.removeAllViews();
        supportLayout.removeAllViews();
        infoLayout.removeAllViews();
        amazingFactsLayout.removeAllViews();
        academicsLayout.removeAllViews();
        manageCaseLayout.removeAllViews();


        // Must come before the getPatientItems and getInfoItems calls below, since both read
        // appPrefs and would otherwise see an object from an earlier call or null.
        appPrefs = new AppPreferences(getActivity());

        // With no patient id the empty speed case panel shows and the patient detail panel is
        // hidden; once a patient id is stored, the two swap on the next resume.
        if(TextUtils.isEmpty(appPrefs.getPatientId())) {
            speedCaseEmptyLayout.setVisibility(View.VISIBLE);
            patientsDetailLayout.setVisibility(View.GONE);
        }else{
            speedCaseEmptyLayout.setVisibility(View.GONE);
            patientsDetailLayout.setVisibility(View.VISIBLE);
        }

        // The getter in the loop header runs before the body, so itemKeys already holds the key
        // names when the body indexes it.
        for(HashMap<String,Object> map:getSpeedCaseItems()){
            // Inflating with the parent and false resolves the row's layout params without
            // attaching it; addView at the end of the loop body attaches it.
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, speedCaseLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            // The cast unboxes the stored Integer drawable id; every map built above has all three
            // keys, so the lookups here do not return null.
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            // nothing to save while no symptoms are recorded
            if((int)map.get(itemKeys[2]) == R.drawable.save_case && FollowupManager.symptoms.isEmpty()){
                u_name.setEnabled(false);
                u_icon.setEnabled(false);
            }

            // Speed case rows go to MainGridClickListener; setClickable is not needed here because
            // setOnClickListener already makes the view clickable.
            flipView.setOnClickListener(new MainGridClickListener(this));
            // The tag carries the row's whole map, so the listener can read the id, label and
            // drawable of whichever row was clicked.
            flipView.setTag(map);
            speedCaseLayout.addView(flipView);
        }

        for(HashMap<String,Object> map:getManageCaseItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, manageCaseLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Manage case rows share AppointmentGridClickListener; since all three have id 110005,
            // the tag map is the only thing that tells them apart.
            flipView.setOnClickListener(new AppointmentGridClickListener(this));
            flipView.setTag(map);
            manageCaseLayout.addView(flipView);
        }

        for(HashMap<String,Object> map:getPatientItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, patientsLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Patient rows, including the row showing the patient's name, go to
            // RecordGridClickListener.
            flipView.setOnClickListener(new RecordGridClickListener(this));
            flipView.setTag(map);
            patientsLayout.addView(flipView);
        }

        for(HashMap<String,Object> map:getRepertoryItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, repertoryLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Repertory rows go to RepertoryGridClickListener, which gets the 340000 row alongside
            // the 110000 and 110005 ones.
            flipView.setOnClickListener(new RepertoryGridClickListener(this));
            flipView.setTag(map);
            repertoryLayout.addView(flipView);
        }


        for(HashMap<String,Object> map:getBookItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, booksLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Book and journal rows share BooksGridClickListener.
            flipView.setOnClickListener(new BooksGridClickListener(this));
            flipView.setTag(map);
            booksLayout.addView(flipView);
        }


        for(HashMap<String,Object> map:getRemedyItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, remedyLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // The remedy section is served by TipsGridClickListener rather than a listener named
            // after the section.
            flipView.setOnClickListener(new TipsGridClickListener(this));
            flipView.setTag(map);
            remedyLayout.addView(flipView);
        }


        for(HashMap<String,Object> map:getUtilityItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, utilityLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Utility rows go to UtilityGridClickListener, which receives the six ids from 110000
            // to 110010 listed in getUtilityItems.
            flipView.setOnClickListener(new UtilityGridClickListener(this));
            flipView.setTag(map);
            utilityLayout.addView(flipView);
        }

        for(HashMap<String,Object> map:getAcademicItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, academicsLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Academic rows are built before the physician and support sections, but where they
            // appear on screen depends on the layout, not on this order.
            flipView.setOnClickListener(new AcademicsGridClickListener(this));
            flipView.setTag(map);
            academicsLayout.addView(flipView);
        }

        for(HashMap<String,Object> map:getPhysicianItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, physicianLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Physician rows, including Backup (108) and Restore (1088), go to
            // BackupGridClickListener.
            flipView.setOnClickListener(new BackupGridClickListener(this));
            flipView.setTag(map);
            physicianLayout.addView(flipView);
        }

        for(HashMap<String,Object> map:getSupportItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, supportLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Support rows are served by HomeGridClickListener.
            flipView.setOnClickListener(new HomeGridClickListener(this));
            flipView.setTag(map);
            supportLayout.addView(flipView);
        }

        // The number of info rows is fixed at this moment by the full-pay flag, so a flag change
        // shows only after the next resume.
        for(HashMap<String,Object> map:getInfoItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, infoLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            flipView.setOnClickListener(new AboutGridClickListener(this));
            flipView.setTag(map);
            infoLayout.addView(flipView);
        }


        for(HashMap<String,Object> map:getAmazingFactsItems()){
            View flipView= getActivity().getLayoutInflater().inflate(R.layout.utility_item, amazingFactsLayout, false);


            ImageView u_icon=(ImageView)flipView.findViewById(R.id.u_icon);
            TextView u_name=(TextView)flipView.findViewById(R.id.u_name);
            u_icon.setImageResource((int)map.get(itemKeys[2]));
            u_name.setText((String)map.get(itemKeys[1]));
            flipView.setClickable(true);
            // Amazing facts rows go to ArticlesGridClickListener; this is the last section filled,
            // and nothing else is done after it.
            flipView.setOnClickListener(new ArticlesGridClickListener(this));
            flipView.setTag(map);
            amazingFactsLayout.addView(flipView);
        }

    }

}

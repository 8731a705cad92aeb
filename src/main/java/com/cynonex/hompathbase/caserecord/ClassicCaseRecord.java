/*
 * Hosts one case's classic record: a list of sections and, on selection, the fragment for that
 * section. onCreate reads the case id from the "ccrID" extra, fixes the orientation from the
 * portrait_only resource, and adds the option list to R.id.mobileView. The option fragment calls
 * onOptionSelected with the chosen label, which maps it to a section index and swaps in a new
 * fragment built for the same case id. Leaving by back or by the toolbar's up arrow both return
 * "ccrID" to the caller with RESULT_OK.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cynonex.hompath.R;

public class ClassicCaseRecord extends android.support.v7.app.AppCompatActivity
        implements ClassicCaseRecordOptionFragment.OptionClickListener {

    private Toolbar toolbar;
    private ClassicCaseRecordOptionFragment optionFragment;

    /**
     * These fields only hold the most recently created section fragment; each selection builds a
     * fresh instance rather than reusing them.
     */
    private ComplaintsListFragment historyFragment;
    private ComplaintsFragment complaintFragment;
    private MindFragment mindFragment;
    private PhysicalFragment physicalFragment;
    private SleepFragment sleepFragment;
    private ThermalFragment thermalFragment;
    private FemaleRecordFragment femaleFragment;
    private FeverRecordFragment feverFragment;
    private PaediatricsFragment paediatricsFragment;
    private InvestigationReportFragment investigationFragment;

    /**
     * Case id from the "ccrID" extra; it is passed into every section fragment and handed back as
     * the activity result.
     */
    private String ccrId;

    @Override
    public void onOptionSelected(String option) {

        // The case id is read from the intent again on every selection, before any fragment is
        // built from it.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.ccrId = bundle.getString("ccrID");
        }
        optionFragment = (ClassicCaseRecordOptionFragment) getSupportFragmentManager().findFragmentByTag("classicCaseRecordOptionFragment");
        // Labels map to indexes 0 to 11; an unknown label keeps -1, which matches no case below,
        // so nothing is replaced. The match is on the exact label text, so list order does not
        // matter: the option list shows Past History before Family History, yet they map to 10 and
        // 9.
        int option_case = -1;
        switch (option) {
            case "Chief Complaint":
                option_case = 0;
                break;
            case "Associated Complaint":
                option_case = 1;
                break;
            case "Mind":
                option_case = 2;
                break;
            case "Physical":
                option_case = 3;
                break;
            case "Sleep & Dreams":
                option_case = 4;
                break;
            case "Thermal":
                option_case = 5;
                break;
            case "Female":
                option_case = 6;
                break;
            case "Paediatrics":
                option_case = 7;
                break;
            case "Fever":
                option_case = 8;
                break;
            case "Family History":
                option_case= 9;
                break;
            case "Past History":
                option_case = 10;
                break;
            case "Investigation Report":
                option_case = 11;
                break;
            default:
                break;
        }
        // Cases 0 and 1 share the "complaintsList" tag and cases 9 and 10 share "historyList", so
        // each of a pair replaces the other under the same tag.
        String fragment_tag = "complaintsList";
        android.support.v4.app.FragmentTransaction fragmentTransaction;
        // Two-pane layouts replace the detail container without a back stack entry;
        // single-pane layouts replace the main view and add to the back stack.
        switch (option_case) {
            // Chief Complaint: a ComplaintsFragment for record type 160030 and this case; here the
            // two-pane test is whether a fragment sits in R.id.fragment_option.
            case 0:
                this.complaintFragment = ComplaintsFragment.newInstance(160030,
                        "Chief Complaint", this.ccrId);

                if (getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_option) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, complaintFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, complaintFragment, fragment_tag);
                    // In single-pane layouts the back stack entry makes back return to the option
                    // list instead of leaving the activity.
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Associated Complaint: the same ComplaintsFragment with record type 160040, and the
            // same tag and container test as case 0.
            case 1:
                this.complaintFragment = ComplaintsFragment.newInstance(160040,
                        "Associated Complaint", this.ccrId);

                fragment_tag = "complaintsList";
                if (getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_option) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, complaintFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, complaintFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Mind. From here through case 8 the two-pane test is whether an R.id.frm_container
            // view exists, not whether a fragment sits in R.id.fragment_option.
            case 2:
                mindFragment = MindFragment.newInstance(this.ccrId);

                fragment_tag = "mind";
                if (this.findViewById(R.id.frm_container) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, mindFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, mindFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Physical, placed under the tag "physicalNew", with the same container test and back
            // stack rule as Mind.
            case 3:
                this.physicalFragment = PhysicalFragment.newInstance(this.ccrId);
                fragment_tag = "physicalNew";
                if (this.findViewById(R.id.frm_container) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, physicalFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, physicalFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Sleep & Dreams, under the tag "sleep".
            case 4:
                this.sleepFragment = SleepFragment.newInstance(this.ccrId);
                fragment_tag = "sleep";
                if (this.findViewById(R.id.frm_container) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, sleepFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, sleepFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Thermal, under the tag "thermal".
            case 5:
                this.thermalFragment = ThermalFragment.newInstance(this.ccrId);
                fragment_tag = "thermal";
                if (this.findViewById(R.id.frm_container) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, thermalFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, thermalFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Female, under the tag "female"; the option list offers this label only for a female
            // patient.
            case 6:
                this.femaleFragment = FemaleRecordFragment.newInstance(this.ccrId);
                fragment_tag = "female";
                if (this.findViewById(R.id.frm_container) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, femaleFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, femaleFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Paediatrics, under the tag "paediatrics".
            case 7:
                this.paediatricsFragment = PaediatricsFragment.newInstance(this.ccrId);
                fragment_tag = "paediatrics";
                if (this.findViewById(R.id.frm_container) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, paediatricsFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, paediatricsFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Fever, under the tag "fever".
            case 8:
                this.feverFragment = FeverRecordFragment.newInstance(this.ccrId);
                fragment_tag = "fever";
                if (this.findViewById(R.id.frm_container) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, feverFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, feverFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Family History: a ComplaintsListFragment for record type 160060, with the
            // R.id.fragment_option test again.
            case 9:
                this.historyFragment = ComplaintsListFragment.newInstance(160060,
                        "Family History", this.ccrId);
                if (getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_option) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, historyFragment, "historyList");
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, historyFragment, "historyList");
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Past History: the same list fragment with record type 160050.
            case 10:
                this.historyFragment = ComplaintsListFragment.newInstance(160050,
                        "Past History", this.ccrId);
                if (getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_option) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, historyFragment, "historyList");
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, historyFragment, "historyList");
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
            // Investigation Report, under the tag "investigationReport", with the
            // R.id.fragment_option test.
            case 11:
                this.investigationFragment = InvestigationReportFragment.newInstance(this.ccrId);

                fragment_tag = "investigationReport";
                if (getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_option) != null) {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frm_container, investigationFragment, fragment_tag);
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.mobileView, investigationFragment, fragment_tag);
                    fragmentTransaction.addToBackStack(null);
                }
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classic_case_record);

        // portrait_only true locks portrait, otherwise landscape; the option fragment reads the
        // same resource to select its first entry at once in landscape.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.ccrId = bundle.getString("ccrID");
        }

        // The toolbar becomes the action bar first, so the next call configures its up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If a fragment already sits in R.id.fragment_option, or the state is being restored, the
        // option list is not added again. Otherwise it goes into R.id.mobileView under the tag
        // that onOptionSelected looks up.
        if (savedInstanceState != null || getSupportFragmentManager()
                .findFragmentById(R.id.fragment_option) != null) {
            return;
        }
        optionFragment = new ClassicCaseRecordOptionFragment();
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mobileView, optionFragment, "classicCaseRecordOptionFragment");
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; the only toolbar action is the up arrow, handled in
        // onOptionsItemSelected.
        return true;
    }


    /**
     * On back, the activity hands "ccrID" back to its caller with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("ccrID", this.ccrId);
        setResult(RESULT_OK, result);
        // The result is set first; the base handler then pops a section off the back stack if one
        // was added, and finishes the activity only when none is left.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow leaves the whole activity at once, even with section fragments on
                // the back stack.
                this.returnToOptions();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes the activity: when an R.id.frm_container view exists it first swaps in an empty
     * Fragment there, then sets the same "ccrID" result that back sets.
     */
    public void returnToOptions() {
        if (this.findViewById(R.id.frm_container) != null) {
            android.support.v4.app.FragmentTransaction fragmentTransaction;
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frm_container, new android.support.v4.app.Fragment());
            fragmentTransaction.commit();
        }
        Intent result = new Intent();
        result.putExtra("ccrID", this.ccrId);
        setResult(RESULT_OK, result);
        finish();
    }
}

/*
 * Hosts the quick-case screens and links the callbacks of the condition list, sub-list and rubrics
 * fragments. onCreate reads the "titles" and "conditionid" extras and requests the sub-list.
 * onDiseaseItemSelected either reloads a sub-list fragment already in the layout or places a new
 * one in mobview. onSubListRequested places a rubrics fragment in data_fragment when that pane
 * exists, and otherwise in mobview. The presence of data_fragment therefore chooses between the
 * two-pane and single-pane paths, and onRubricsChanged refreshes the sub-list only in the two-pane
 * case.
 */
package com.cynonex.hompathbase.quickcasesymptom;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.cynonex.hompath.R;

public class QuickCaseActivity extends AppCompatActivity implements DiseaseListFragment.DiseaseItemSelected,
                                                      DiseaseSubListFragment.SubListCallback,
                                                      DiseaseRubricsListFragment.RubricChangeListener {

    /**
     * Assigned in onDiseaseItemSelected and onSubListRequested and may be null, which
     * onRubricsChanged checks.
     */
    private DiseaseSubListFragment subListFragment;
    private DiseaseListFragment diseaseListFragment;
    private DiseaseRubricsListFragment rubricsFragment;
    private Toolbar toolbar;

    /**
     * Taken from the "conditionid" extra; stays null when the activity starts without extras.
     */
    String conditionId;

    @Override
    public void onRubricsChanged() {
        if(findViewById(R.id.data_fragment) != null && subListFragment != null) {
            subListFragment.refreshItems();
        }
    }

    @Override
    public void onSubListRequested(int request, String[] args) {
        rubricsFragment = new DiseaseRubricsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", request);
        bundle.putStringArray("Req_Args", args);
        rubricsFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int id = R.id.data_fragment;
        // Single pane: the rubrics replace the sub-list in mobview, and the transaction joins the
        // back stack only when the sub-list is found by tag, so Back returns to it.
        if(findViewById(R.id.data_fragment) == null) {
            subListFragment = (DiseaseSubListFragment)getSupportFragmentManager().findFragmentByTag("diseaseSubListFragment");
            if(subListFragment != null) {
                transaction.addToBackStack(null);
            }
            id = R.id.mobview;
        }
        transaction.replace(id, rubricsFragment, "diseaseRubricsListFragment");
        transaction.commit();
    }

    @Override
    public void onDiseaseItemSelected(int request, String[] args) {
        // A sub-list fragment declared in the layout is reloaded in place; otherwise a new one
        // receives the request through its arguments.
        subListFragment = (DiseaseSubListFragment)getSupportFragmentManager().findFragmentById(R.id.disease_sub_list_fragment);
        if(subListFragment != null) {
            subListFragment.setupSublist(request, args);

        } else {
            subListFragment = new DiseaseSubListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Type", request);
            bundle.putStringArray("Req_Args", args);
            subListFragment.setArguments(bundle);
            diseaseListFragment = (DiseaseListFragment)getSupportFragmentManager().findFragmentByTag("diseaseListFragment");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The transaction goes on the back stack only when a condition list is present, so
            // Back from the sub-list returns to it; otherwise the new fragment simply replaces
            // mobview.
            if(diseaseListFragment != null) {
                transaction.addToBackStack(null);
            }
            transaction.replace(R.id.mobview, subListFragment, "diseaseSubListFragment");
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quickcase);
        // The portrait_only resource locks the screen one way or the other, so neither case allows
        // free rotation.
        if(getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            setTitle(bundle.getString("titles"));
            conditionId = bundle.getString("conditionid");
        }

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loads the sub-list at once with request code 151000, the same code
        // DiseaseFragmentItemClickListener sends, unless restored fragments already fill mobview.
        // conditionId may be null here.
        if(savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.disease_sub_list_fragment) != null) {
            onDiseaseItemSelected(151000, new String[]{conditionId});
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

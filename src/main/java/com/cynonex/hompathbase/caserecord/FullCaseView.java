/*
 * Shows the list of full cases and, when one is picked, its full record. onCreate adds the list
 * fragment to R.id.mobileView under "fullCaseViewList" unless a fragment already sits in
 * R.id.fragment_option. The list reports selections through onCaseSelected. That method builds a
 * FullCaseRecordFragment for the id and position and places it beside the list or in place of it,
 * depending on portrait_only.
 */
package com.cynonex.hompathbase.caserecord;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cynonex.hompath.R;

public class FullCaseView extends android.support.v7.app.AppCompatActivity
        implements FullCaseViewList.CaseSelectionListener, FullCaseRecordFragment.OnFragmentInteractionListener {
    private Toolbar toolbar;

    private FullCaseViewList listFragment;
    private FullCaseRecordFragment detailsFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_case_view);

        // portrait_only true locks portrait and leads to the single-pane path in onCaseSelected;
        // otherwise landscape and the two-pane path.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getSupportFragmentManager()
                .findFragmentById(R.id.fragment_option) != null) {
            return;
        }
        listFragment = new FullCaseViewList();
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mobileView, listFragment, "fullCaseViewList");
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_classic_case_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the activity directly, even when case details are on the
                // back stack.
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * In two-pane mode, the details replace R.id.frm_container next to the list, using a separate
     * transaction. In single-pane mode, the details replace the list in R.id.mobileView. The
     * addToBackStack(null) step runs only when a fragment is found under "fullCaseViewList".
     */
    @Override
    public void onCaseSelected(String id, int position) {

        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        detailsFragment = FullCaseRecordFragment.newInstance(id, position);
        if(!getResources().getBoolean(R.bool.portrait_only)){
            android.support.v4.app.FragmentTransaction secondTransaction = getSupportFragmentManager().beginTransaction();
            secondTransaction.replace(R.id.frm_container, detailsFragment, "fullCaseDetails");
            secondTransaction.commit();
        }else {
            // Looked up by tag rather than taken from the field, which onCreate leaves unset when
            // it returns early; when the list is found, back from the details shows it again.
            listFragment = (FullCaseViewList) getSupportFragmentManager().findFragmentByTag("fullCaseViewList");
            if (listFragment != null) {
                fragmentTransaction.addToBackStack(null);
            }

            fragmentTransaction.replace(R.id.mobileView, detailsFragment, "fullCaseDetails");
            fragmentTransaction.commit();
        }


    }
}

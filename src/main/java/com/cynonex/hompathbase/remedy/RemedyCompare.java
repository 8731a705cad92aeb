/*
 * Hosts the remedy compare screen: a RemedyListFragment lets the user pick remedies, and each
 * reported choice opens a RemedyFragment2 whose "data" argument is the choice as JSON. The layout
 * decides the arrangement: with a fragment_compare_data container both panes sit side by side and
 * each new result replaces the last, otherwise one container swaps between list and result and
 * back returns to the list. Screen orientation is locked from the portrait_only resource.
 */
package com.cynonex.hompathbase.remedy;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cynonex.hompath.R;

import app.element.RemedyEntity;
import app.session.JsonUtils;

public class RemedyCompare extends android.support.v7.app.AppCompatActivity
        implements RemedyListFragment.OnRemediesChosenListener {
    private Toolbar toolbar;
    /**
     * Created fresh in onCreate; on tablets it is only added when no restored list exists, so this
     * field need not be the list on screen.
     */
    RemedyListFragment compareFragment;

    @Override
    public void onRemediesChosen(RemedyEntity remedies) {

        android.support.v4.app.Fragment remedyFragment = new RemedyFragment2();
        Bundle args = new Bundle();
        args.putString("data", JsonUtils.toJson(remedies));
        remedyFragment.setArguments(args);
        android.support.v4.app.FragmentTransaction transaction;
        // Two-pane layout: the previous result is removed in its own committed transaction before
        // the new one is added under the same tag.
        if (findViewById(R.id.fragment_compare_data) != null) {
            if (getSupportFragmentManager().findFragmentByTag("remedyCompareData") != null) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("remedyCompareData")).commit();
            }

            // For Tablet.
            transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(R.id.fragment_compare_data, remedyFragment,
                    "remedyCompareData");
        } else {
            // Single-pane layout opens a result only for two or more ids;
            // RemedyListFragment.updateSelection sends an empty array when no pair can be formed.
            if (remedies.remedyIds == null || remedies.remedyIds.length <= 1) {
                return;
            }
            // For Mobile
            transaction = getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.mobiveView_remedycompare, remedyFragment,
                    "remedyCompareData");

            // Back then returns from the result to the list.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remedy_compare);
        Resources res = this.getResources();
        // Portrait where portrait_only is true, landscape everywhere else.
        boolean orient = res.getBoolean(R.bool.portrait_only);
        if (orient) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Create the remedy list fragment
        compareFragment = new RemedyListFragment();

        // Add the list fragment to the tablet or mobile container
        if (findViewById(R.id.fragment_compare_list) != null) {
            // For Tablet. A list the fragment manager restored is kept, not added again.
            if (getSupportFragmentManager().findFragmentByTag("remedyCompareList") == null) {
                android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_compare_list, compareFragment, "remedyCompareList");
                transaction.commit();
            }

        } else {
            // for Mobile
            android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Replace rather than add, so the single container holds only the list.
            transaction.replace(R.id.mobiveView_remedycompare, compareFragment, "remedyCompareList");
            transaction.commit();

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar.
        getMenuInflater().inflate(R.menu.menu_remedy_compare, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like back, which on mobile pops the result back to
            // the list.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}

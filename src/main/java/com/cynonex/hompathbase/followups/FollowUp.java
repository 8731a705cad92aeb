/*
 * Hosts the follow-up screens: a list fragment of visits and a detail fragment for the chosen
 * visit. The list reports each pick through onVisitSelected. That method swaps a fresh detail
 * fragment into fragment_data on two-pane layouts. On portrait-only layouts it goes into the
 * list's own mobileView container, with a back-stack entry so Back returns to the list. Back first
 * closes the detail fragment's prescription drawer when it is open. The portrait_only resource
 * flag drives both the container choice and the locked screen orientation.
 */
package com.cynonex.hompathbase.followups;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cynonex.hompath.R;

public class FollowUp extends android.support.v7.app.AppCompatActivity implements FollowupList.OnVisitSelectedListener {

    private Toolbar toolbar;
    private FollowupDataFragment followupData;
    private FollowupList followupList;

    @Override
    public void onVisitSelected(String id, String visitDate) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        followupData = FollowupDataFragment.newInstance(id, visitDate);
        int layoutId = R.id.fragment_data;

        // On portrait-only devices the detail replaces the list in mobileView. The back-stack
        // entry is added only when the tagged list fragment is found, so Back can restore it.
        if (getResources().getBoolean(R.bool.portrait_only)) {

            layoutId = R.id.mobileView;
            followupList = (FollowupList) getSupportFragmentManager().findFragmentByTag("followupList");

            if (followupList != null) {
                ft.addToBackStack(null);
            }
        }

        ft.replace(layoutId, followupData, "followupData");
        ft.commit();
    }

    @Override
    public void onBackPressed() {

        // followupData stays null until a visit is picked, so before that Back behaves normally.
        if (followupData != null) {
            if (followupData.drawerLayout.isDrawerOpen(followupData.prescriptionDrawer)) {
                followupData.drawerLayout.closeDrawer(followupData.prescriptionDrawer);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list fragment is created only when the lookup for its tag returns null. Its
        // tag, followupList, is the one onVisitSelected looks up.
        if (getSupportFragmentManager().findFragmentByTag("followupList") == null) {

            // After a configuration change the fragment manager restores the tagged list itself;
            // adding another here would put a second copy in mobileView.
            followupList = FollowupList.newInstance();

            // Add the fragment.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.mobileView, followupList, "followupList");
            ft.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_follow_up, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The Up button finishes the activity rather than navigating to a parent screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

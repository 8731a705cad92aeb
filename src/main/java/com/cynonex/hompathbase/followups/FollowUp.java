package com.cynonex.hompathbase.followups;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.H;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.cynonex.hompath.R;

/**
 * Hosts the visit list and the data pane for one selected visit. It receives visit selections from
 * FollowupList through OnVisitSelectedListener.
 */
public class FollowUp extends android.support.v7.app.m implements FollowupList.OnVisitSelectedListener {

    private Toolbar toolbar;
    private FollowupDataFragment followupData;
    private FollowupList followupList;

    @Override
    public void onVisitSelected(String id, String visitDate) {

        H ft = f().a();
        followupData = FollowupDataFragment.newInstance(id, visitDate);
        int layoutId = R.id.fragment_data;

        // On portrait-only layouts the data fragment goes into mobileView, the container that also
        // holds the list, instead of fragment_data.
        if (getResources().getBoolean(R.bool.portrait_only)) {

            layoutId = R.id.mobileView;
            followupList = (FollowupList) f().a("followupList");

            if (followupList != null) {
                ft.a((String) null);
            }
        }

        ft.b(layoutId, followupData, "followupData");
        ft.a();
    }

    @Override
    public void onBackPressed() {

        // Back is routed through the prescription drawer of the data fragment when one exists.
        // Without a data fragment the default handling runs.
        if (followupData != null) {
            if (followupData.drawerLayout.i(followupData.prescriptionDrawer)) {
                followupData.drawerLayout.a(followupData.prescriptionDrawer);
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

        // Orientation is fixed from the portrait_only resource, so the other orientation is never
        // requested.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        // Show the Up button in the action bar.
        n().d(true);

        // The list fragment is created only when the lookup for fragment_option returns null. Its
        // tag, followupList, is the one onVisitSelected looks up.
        if (f().a(R.id.fragment_option) == null) {

            followupList = FollowupList.newInstance();

            // Add the fragment.
            H ft = f().a();
            ft.a(R.id.mobileView, followupList, "followupList");
            ft.a();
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
        // The Up button closes this activity rather than navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts the potency selector flow. It fixes the screen orientation from a resource flag, sets up
 * the toolbar and a locked drawer, and on a fresh start clears the shared
 * PotencyOptions.selections and shows PatientInformationFragment. Fragments push later screens
 * onto the back stack, and the Home button walks back through that stack before it finishes the
 * activity.
 */
package com.cynonex.hompathbase.potencyselector;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.potencyselector.dialogs.PotencyOptions;
import com.cynonex.hompathbase.potencyselector.forms.PatientInformationFragment;

public class PotencySelector extends AppCompatActivity {
    private Toolbar toolbar;

    private PatientInformationFragment patientInfoFragment;

    public DrawerLayout drawerLayout;
    public android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    public LinearLayout prescriptionDrawer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potency_selector);
        // The portrait_only resource picks portrait; when it is false, landscape is forced, so the
        // activity never follows device rotation.
        if (getResources().getBoolean(R.bool.portrait_only)){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The selections map is static and outlives the activity. It is wiped only on a fresh
        // launch, so a recreated activity keeps the user's answers.
        if (savedInstanceState == null) {
            PotencyOptions.selections.clear();
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer starts shut and is locked against swipe gestures.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        prescriptionDrawer = (LinearLayout) findViewById(R.id.prescription_drawer);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.closeDrawers();

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            patientInfoFragment = PatientInformationFragment.create();
            // Uses the tablet container tabView when the layout has it, otherwise mobview.
            transaction.replace(findViewById(R.id.tabView) == null ? R.id.mobview : R.id.tabView, patientInfoFragment, "patientInformation");
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            // Home finishes the activity when getBackStackEntryCount() is zero or less; otherwise it acts like
            // Back.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 0){
                finish();
            }else{
                super.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}

/*
 * Handles clicks on MainActivity's five tab buttons. Each click clears the detail stack, checks
 * the matching button, builds that tab's list fragment, and places it in mobileView on a phone or
 * in masterList on a tablet. On a tablet each branch also sets whether the masterDetail pane is
 * visible. The fragment tags used here, such as "patientsList", match those MainActivity uses.
 */
package com.cynonex.hompathbase.temp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cynonex.hompath.R;
import app.remedy.SearchFragment;
import com.cynonex.hompathbase.patinetNew.PatientListFragment;
import com.cynonex.hompathbase.remedy.RemedyListFragment2;

class TabClickListener implements View.OnClickListener {

    final MainActivity activity;

    TabClickListener(MainActivity activity){

        this.activity = activity;
    }


    @Override
    public void onClick(View v) {

        // Runs before the swap, so a phone's back stack of details is emptied and back does not
        // return to a detail from another tab.
        activity.clearDetailStack();

        Fragment f = null;

        // An id outside these five cases leaves the screen unchanged.
        switch (v.getId()){

            case R.id.btn_patient:
                activity.patientButton.setChecked(true);
                f = PatientListFragment.newInstance(activity);

                if (activity.findViewById(R.id.mobileView) != null) {

                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mobileView, f, "patientsList");
                    transaction.commit();
                }
                else {

                    // On a tablet the detail pane is shown and blanked with an empty fragment
                    // tagged "patientDetails". Two separate transactions then replace the detail
                    // pane and the list.
                    activity.findViewById(R.id.masterDetail).setVisibility(View.VISIBLE);
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.masterDetail, new Fragment(), "patientDetails");
                    transaction.commit();

                    transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.masterList, f, "patientsList");
                    transaction.commit();
                }
                break;
            case R.id.btn_repertory:

                activity.repertoryButton.setChecked(true);
                f = RepertoryListFragment.newInstance();

                if (activity.findViewById(R.id.mobileView) != null) {

                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mobileView, f, "repertoryList");
                    transaction.commit();
                }
                else {

                    // Repertory and the more-options tab hide the detail pane, so the list has the
                    // screen to itself.
                    activity.findViewById(R.id.masterDetail).setVisibility(View.GONE);
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.masterList, f, "repertoryList");
                    transaction.commit();
                }
                break;

            case R.id.btn_library:
                activity.libraryButton.setChecked(true);
                f = SearchFragment.newInstance(activity);

                if (activity.findViewById(R.id.mobileView) != null) {

                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mobileView, f, "listViewFragment");
                    transaction.commit();
                }
                else {

                    activity.findViewById(R.id.masterDetail).setVisibility(View.VISIBLE);
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.masterList, f, "listViewFragment");
                    transaction.commit();

                    transaction = activity.getSupportFragmentManager().beginTransaction();
                    // Blanks the detail pane, so a detail from another tab does not stay beside
                    // the library list.
                    transaction.replace(R.id.masterDetail, new Fragment());
                    transaction.commit();
                }
                break;
            case R.id.btn_remedy:
                activity.remedyButton.setChecked(true);
                f  = RemedyListFragment2.newInstance(activity);

                if (activity.findViewById(R.id.mobileView) != null) {

                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mobileView, f, "remediesList");
                    transaction.commit();
                }
                else {

                    // The remedy tab shows the detail pane but leaves its current fragment in
                    // place.
                    activity.findViewById(R.id.masterDetail).setVisibility(View.VISIBLE);
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.masterList, f, "remediesList");
                    transaction.commit();

                }
                break;
            case R.id.btn_all:

                activity.allButton.setChecked(true);
                f = new MoreOptionsFragment();

                if (activity.findViewById(R.id.mobileView) != null) {

                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.mobileView, f, "moreOptionsFragment");
                    transaction.commit();
                }
                else {
                    activity.findViewById(R.id.masterDetail).setVisibility(View.GONE);
                    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.masterList, f, "moreOptionsFragment");
                    transaction.commit();

                }

                break;
        }

    }
}

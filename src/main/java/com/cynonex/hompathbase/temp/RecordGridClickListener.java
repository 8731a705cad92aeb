/*
 * Routes the case-record grid tiles by the icon id under itemKeys[2]. Five icons open their
 * activity directly: CalendarActivity, FullCaseView, FollowUp, Patient and PotencySelector.
 * Repertorisation opens RepSheetWithRV only when the fragment's followupManager counts at least
 * one symptom. Start new case calls showStartCaseDialog instead of starting anything.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.caserecord.FullCaseView;
import com.cynonex.hompathbase.customcalendar.CalendarActivity;
import com.cynonex.hompathbase.followups.FollowUp;
import com.cynonex.hompathbase.patinetNew.Patient;
import com.cynonex.hompathbase.potencyselector.PotencySelector;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;

import java.util.HashMap;

class RecordGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    RecordGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        // A tag without an Integer under itemKeys[2] throws NullPointerException on unboxing
        // before any case is tried.
        switch (((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue()) {
            case R.drawable.appointment_scheduler:
                intent = new Intent(this.fragment.getActivity(), CalendarActivity.class);
                break;
            case R.drawable.case_record:
                intent = new Intent(this.fragment.getActivity(), FullCaseView.class);
                break;
            case R.drawable.follow_up:
                intent = new Intent(this.fragment.getActivity(), FollowUp.class);
                break;
            case R.drawable.patient:
                intent = new Intent(this.fragment.getActivity(), Patient.class);
                break;
            case R.drawable.potency_selector:
                intent = new Intent(this.fragment.getActivity(), PotencySelector.class);
                break;
            case R.drawable.repertorisation:
                // With a count of 0, the user gets a short toast and no screen opens; the same
                // guard appears in the main and repertory grids.
                if (this.fragment.followupManager.countSymptoms() <= 0) {
                    Toast.makeText(this.fragment.getActivity(), "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this.fragment.getActivity(), RepSheetWithRV.class);
                break;
            case R.drawable.start_new_case:
                // This returns early, so startActivity is never reached with intent unassigned.
                this.fragment.showStartCaseDialog();
                return;
            // Icons not listed above are ignored.
            default:
                return;
        }
        this.fragment.startActivity(intent);
    }
}

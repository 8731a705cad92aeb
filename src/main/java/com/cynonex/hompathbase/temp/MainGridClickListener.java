/*
 * Routes the main grid tiles by the icon id under itemKeys[2] of the tapped view's tag. Scheduler
 * and potency selector open their activities directly. Repertorisation and save case first require
 * at least one symptom in the fragment's followupManager, and show a short toast otherwise. Save
 * case never starts an activity: it shows an Ok/Cancel dialog whose listeners are built with this
 * listener, while start new case defers to the fragment's showStartCaseDialog.
 */
package com.cynonex.hompathbase.temp;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.customcalendar.CalendarActivity;
import com.cynonex.hompathbase.potencyselector.PotencySelector;
import com.cynonex.hompathbase.repertorizationNew.RepSheetWithRV;

import java.util.HashMap;

class MainGridClickListener implements View.OnClickListener {
    final MoreOptionsFragment fragment;

    MainGridClickListener(MoreOptionsFragment moreOptionsFragment) {
        this.fragment = moreOptionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent;
        // The tag must be a HashMap with an Integer under itemKeys[2], or the cast or unboxing
        // throws before any case runs.
        switch (((Integer) ((HashMap) view.getTag()).get(this.fragment.itemKeys[2])).intValue()) {
            case R.drawable.appointment_scheduler:
                intent = new Intent(this.fragment.getActivity(), CalendarActivity.class);
                break;
            case R.drawable.potency_selector:
                intent = new Intent(this.fragment.getActivity(), PotencySelector.class);
                break;
            case R.drawable.repertorisation:
                // The <= 0 test blocks a count of zero and any negative count. With no symptoms
                // recorded, the toast shows and RepSheetWithRV is not opened.
                if (this.fragment.followupManager.countSymptoms() <= 0) {
                    Toast.makeText(this.fragment.getActivity(), "Please record atleast 1 symptom to repertorise.", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this.fragment.getActivity(), RepSheetWithRV.class);
                break;
            case R.drawable.save_case:
                // This is the same symptom guard as repertorisation, with its own message.
                if (this.fragment.followupManager.countSymptoms() <= 0) {
                    Toast.makeText(this.fragment.getActivity(), "Please record atleast 1 symptom to save case.", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
                builder.setTitle("");
                builder.setMessage("You can save the case by selecting or creating new patient.");
                // Both button listeners receive this MainGridClickListener. The dialog is shown
                // and the method returns, so no intent is started on this path.
                builder.setPositiveButton("Ok", new ReturnToPatientListener(this));
                builder.setNegativeButton("Cancel", new NoOpDialogClickListener(this));
                builder.create().show();
                return;
            case R.drawable.start_new_case:
                // The fragment owns the new-case flow, so this returns before startActivity with
                // intent unassigned.
                this.fragment.showStartCaseDialog();
                return;
            // Unlisted icons are ignored.
            default:
                return;
        }
        this.fragment.startActivity(intent);
    }
}

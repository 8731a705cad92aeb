/*
 * Routes a popup menu pick on a patient entry. The card item shows the fragment's patient card,
 * classic case opens FullCaseView, profile opens NewPatient for editing, and follow-up opens
 * FollowUp.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.caserecord.FullCaseView;
import com.cynonex.hompathbase.followups.FollowUp;

class PatientMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  final PatientOptionsClickListener holder;

  PatientMenuItemClickListener(PatientOptionsClickListener holder) {
    this.holder = holder;
  }
  
  @Override
  public boolean onMenuItemClick(MenuItem item) {
    Intent intent;
    // Every path returns true, so each pick counts as handled; an unknown id does nothing else.
    switch (item.getItemId()) {
      default:
        return true;
      case R.id.menu_card:
        this.holder.fragment.showPatientCard();
        return true;
      case R.id.menu_classic_case:
        intent = new Intent(this.holder.fragment.getActivity(), FullCaseView.class);
        this.holder.fragment.startActivity(intent);
        return true;
      case R.id.menu_profile:
        intent = new Intent(this.holder.fragment.getActivity(), NewPatient.class);
        Bundle bundle = new Bundle();
        // The id travels under the "patientID" key, and the result returns on request code 1002,
        // the same as in PatientProfileClickListener.
        bundle.putString("patientID", this.holder.patientId);
        intent.putExtras(bundle);
        this.holder.fragment.startActivityForResult(intent, 1002);
        return true;
      case R.id.menu_followup:
        // Follow-up breaks out of the switch to the FollowUp launch below.
        break;
    } 
    intent = new Intent(this.holder.fragment.getActivity(), FollowUp.class);
    this.holder.fragment.startActivity(intent);
    return true;
  }
}

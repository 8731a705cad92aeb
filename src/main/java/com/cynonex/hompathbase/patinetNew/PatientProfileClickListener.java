/*
 * Opens NewPatient for the patient id fixed at construction, passed under "patientID". The
 * activity is started for a result through the fragment with request code 1002, so the result is
 * delivered back to the fragment.
 */
package com.cynonex.hompathbase.patinetNew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PatientProfileClickListener implements View.OnClickListener {
  final PatientDetailsFragment fragment;
  
  final String patientId;
  
  PatientProfileClickListener(PatientDetailsFragment fragment, String patientId) {
    this.fragment = fragment;
    this.patientId = patientId;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.fragment.getActivity(), NewPatient.class);
    Bundle bundle = new Bundle();
    bundle.putString("patientID", this.patientId);
    intent.putExtras(bundle);
    this.fragment.startActivityForResult(intent, 1002);
  }
}

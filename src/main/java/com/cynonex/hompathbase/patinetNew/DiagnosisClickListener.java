/*
 * Opens the Diagnosis list dialog, code 198000, for the patient's diagnosisField on any click.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class DiagnosisClickListener implements View.OnClickListener {
  final NewPatient patient;

  DiagnosisClickListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onClick(View view) {
    this.patient.showListDialog("Diagnosis", 198000, this.patient.diagnosisField);
  }
}

/*
 * Opens the same Diagnosis dialog, code 198000, when the attached view gains focus; losing focus
 * does nothing.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class DiagnosisFocusListener implements View.OnFocusChangeListener {
  final NewPatient patient;

  DiagnosisFocusListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus)
      this.patient.showListDialog("Diagnosis", 198000, this.patient.diagnosisField); 
  }
}

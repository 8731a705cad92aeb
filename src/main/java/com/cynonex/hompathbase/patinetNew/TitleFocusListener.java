/*
 * Opens the same Title dialog, code 200010, for titleField when the attached view gains focus;
 * losing focus does nothing.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class TitleFocusListener implements View.OnFocusChangeListener {
  final NewPatient patient;

  TitleFocusListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus)
      this.patient.showDialog("Title", 200010, this.patient.titleField); 
  }
}

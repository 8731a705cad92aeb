/*
 * Opens the same date picker for dateField, with true, when the attached view gains focus; losing
 * focus does nothing.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class PickerFocusListener implements View.OnFocusChangeListener {
  final NewPatient patient;

  PickerFocusListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus)
      this.patient.showDatePicker(this.patient.dateField, true); 
  }
}

/*
 * Opens the patient's date picker for dateField on any click, passing true as the second argument.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class PickerClickListener implements View.OnClickListener {
  final NewPatient patient;

  PickerClickListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onClick(View view) {
    this.patient.showDatePicker(this.patient.dateField, true);
  }
}

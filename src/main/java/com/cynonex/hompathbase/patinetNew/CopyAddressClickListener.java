/*
 * Copies each text field of the current address block into the matching permanent field.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CopyAddressClickListener implements View.OnClickListener {
  final NewPatient patient;

  CopyAddressClickListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onClick(View view) {
    this.patient.permanentAddressLine1.setText(this.patient.currentAddressLine1.getText());
    this.patient.permanentAddressLine2.setText(this.patient.currentAddressLine2.getText());
    this.patient.permanentCountryField.setText(this.patient.currentCountryField.getText());
    this.patient.permanentStateField.setText(this.patient.currentStateField.getText());
    this.patient.permanentCityField.setText(this.patient.currentCityField.getText());
    this.patient.permanentZipField.setText(this.patient.currentZipField.getText());
    // Only the text is copied: the patient's permanent country, state and city codes stay as they
    // were. The keyboard is then hidden.
    this.patient.permanentAddressLine1.setFocusable(true);
    this.patient.hideKeyboard(this.patient.permanentAddressLine1);
  }
}

/*
 * Opens the same permanent-city dialog, filtered by the permanent state code, when the attached
 * view gains focus; losing focus does nothing.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CityFocusListener implements View.OnFocusChangeListener {
  final NewPatient patient;

  CityFocusListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus)
      this.patient.showFilteredListDialog("City", 200040, this.patient.permanentCityField, new String[] { this.patient.permanentStateCode }); 
  }
}

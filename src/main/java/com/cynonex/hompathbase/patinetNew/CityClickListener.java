/*
 * Opens the City dialog for the permanent city field, filtered by the permanent state code the
 * patient currently holds.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class CityClickListener implements View.OnClickListener {
  final NewPatient patient;

  CityClickListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onClick(View view) {
    this.patient.showFilteredListDialog("City", 200040, this.patient.permanentCityField, new String[] { this.patient.permanentStateCode });
  }
}

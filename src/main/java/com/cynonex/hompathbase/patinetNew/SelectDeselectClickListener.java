/*
 * Toggles selection based on the button's own label. If the label is "select", in any case, the
 * fragment's patient is selected by id; any other label, such as "Deselect", deselects.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class SelectDeselectClickListener implements View.OnClickListener {
  final PatientDetailsFragment fragment;

  SelectDeselectClickListener(PatientDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    if (this.fragment.selectButton.getText().toString().equalsIgnoreCase("select")) {
      this.fragment.selectPatient(this.fragment.patientId);
      return;
    } 
    this.fragment.deselectPatient();
  }
}

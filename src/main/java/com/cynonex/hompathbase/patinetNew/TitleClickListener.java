/*
 * Opens the Title list dialog, code 200010, for titleField on any click.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
  final NewPatient patient;

  TitleClickListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onClick(View view) {
    this.patient.showDialog("Title", 200010, this.patient.titleField);
  }
}

/*
 * Opens the activity's context menu anchored to changePhotoButton, whichever view was actually
 * clicked.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class ContextMenuClickListener implements View.OnClickListener {
  final NewPatient patient;

  ContextMenuClickListener(NewPatient patient) {
    this.patient = patient;
  }
  
  @Override
  public void onClick(View view) {
    this.patient.openContextMenu(this.patient.changePhotoButton);
  }
}

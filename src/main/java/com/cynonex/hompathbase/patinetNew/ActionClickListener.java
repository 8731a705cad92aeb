/*
 * Sends any click on the view it is attached to straight to the fragment's showPatientCard,
 * whichever view fired.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
  final PatientDetailsFragment fragment;

  ActionClickListener(PatientDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    this.fragment.showPatientCard();
  }
}

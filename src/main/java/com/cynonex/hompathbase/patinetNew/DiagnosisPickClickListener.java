/*
 * Opens the fragment's Diagnosis search dialog, code 198000, bound to the fragment's
 * diagnosisText, on any click.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class DiagnosisPickClickListener implements View.OnClickListener {
  final PatientDetailsFragment fragment;

  DiagnosisPickClickListener(PatientDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    this.fragment.showSearchDialog("Diagnosis", 198000, this.fragment.diagnosisText);
  }
}

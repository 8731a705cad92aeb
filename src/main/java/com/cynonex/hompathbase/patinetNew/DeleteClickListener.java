package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
  final PatientDetailsFragment fragment;

  DeleteClickListener(PatientDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    // Asks for confirmation. Yes hides the patient through DeleteConfirmListener, and Cancel does
    // nothing.
    android.support.v7.app.l.a_2 builder = new android.support.v7.app.l.a_2(this.fragment.getActivity());
    builder.a("");
    builder.b("Do you want to delete the patient.");
    builder.b("Yes", new DeleteConfirmListener(this));
    builder.a("Cancel", new DeleteCancelListener(this));
    builder.a().show();
  }
}

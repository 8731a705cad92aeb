/*
 * Asks for confirmation before a patient is deleted. A click builds an AlertDialog with an empty
 * title. Its Yes button runs DeleteConfirmListener and its Cancel button runs
 * DeleteCancelListener, and both are given this listener so they can reach the fragment.
 */
package com.cynonex.hompathbase.patinetNew;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
  final PatientDetailsFragment fragment;

  DeleteClickListener(PatientDetailsFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view) {
    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this.fragment.getActivity());
    builder.setTitle("");
    builder.setMessage("Do you want to delete the patient.");
    builder.setPositiveButton("Yes", new DeleteConfirmListener(this));
    builder.setNegativeButton("Cancel", new DeleteCancelListener(this));
    builder.create().show();
  }
}

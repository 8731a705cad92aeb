/*
 * Switches the FemaleRecordFragment screen to its obstetric section by showing obstetricLayout and
 * removing gynaecLayout from the layout; ShowEditClickListener does the reverse.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class HideEditClickListener implements View.OnClickListener {

  final FemaleRecordFragment owner;

  HideEditClickListener(FemaleRecordFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.gynaecLayout.setVisibility(View.GONE);
    owner.obstetricLayout.setVisibility(View.VISIBLE);
  }
}

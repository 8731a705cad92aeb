/*
 * Switches the FemaleRecordFragment screen to its gynaec section by showing gynaecLayout and
 * removing obstetricLayout; HideEditClickListener does the reverse.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class ShowEditClickListener implements View.OnClickListener {

  final FemaleRecordFragment owner;

  ShowEditClickListener(FemaleRecordFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.gynaecLayout.setVisibility(View.VISIBLE);
    owner.obstetricLayout.setVisibility(View.GONE);
  }
}

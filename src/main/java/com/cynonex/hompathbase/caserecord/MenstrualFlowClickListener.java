/*
 * Opens the FemaleRecordFragment selection dialog titled "Menstrual Flow" with code 160020,
 * writing the pick into flowField; the last argument is passed as null.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class MenstrualFlowClickListener implements View.OnClickListener {

  final FemaleRecordFragment owner;

  MenstrualFlowClickListener(FemaleRecordFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.showSelectionDialog("Menstrual Flow",
                              160020,
                              owner.flowField, null);
  }
}

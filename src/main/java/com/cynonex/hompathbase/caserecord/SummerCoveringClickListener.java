/*
 * Handles a click by opening the owner fragment's date picker for its fmpField, whatever view was
 * clicked.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class SummerCoveringClickListener implements View.OnClickListener {
    final FemaleRecordFragment owner;

    SummerCoveringClickListener(FemaleRecordFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.showDatePicker(owner.fmpField);
    }
}

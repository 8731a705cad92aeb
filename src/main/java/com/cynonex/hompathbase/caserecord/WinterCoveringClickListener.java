/*
 * Handles a click by opening the owner fragment's date picker for its lmpField, whatever view was
 * clicked.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class WinterCoveringClickListener implements View.OnClickListener {
    final FemaleRecordFragment owner;

    WinterCoveringClickListener(FemaleRecordFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.showDatePicker(owner.lmpField);
    }
}

/*
 * Opens the owner fragment's date picker for its lmpField whenever the watched view gains focus;
 * losing focus does nothing.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class WinterCoveringFocusListener implements View.OnFocusChangeListener {
    final FemaleRecordFragment owner;

    WinterCoveringFocusListener(FemaleRecordFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            owner.showDatePicker(owner.lmpField);
        }
    }
}

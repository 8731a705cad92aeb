/*
 * Listens for focus changes on a field; each time it gains focus, it opens the owner fragment's
 * selection dialog titled "Menstrual Flow" with code 160020, targeting owner.flowField and passing
 * null as the last argument.
 */
package com.cynonex.hompathbase.caserecord;

import android.view.View;

class MenstrualFlowFocusListener implements View.OnFocusChangeListener {
    final FemaleRecordFragment owner;

    MenstrualFlowFocusListener(FemaleRecordFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            owner.showSelectionDialog("Menstrual Flow", 160020, owner.flowField, null);
        }
    }
}

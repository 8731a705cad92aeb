/*
 * Opens the State picker for the residence state field each time it gains focus, passing the
 * current residenceCountryCode. Losing focus does nothing.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ResidenceStateFocusListener implements android.view.View.OnFocusChangeListener {
    final NewPhysician physician;

    ResidenceStateFocusListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            physician.showPicker("State", 200030, physician.residenceState, new String[] {
                physician.residenceCountryCode
            });
        }
    }

}

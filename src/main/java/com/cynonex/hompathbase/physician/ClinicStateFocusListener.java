/*
 * Opens the State picker for the clinic state field each time that field gains focus, passing the
 * current clinicCountryCode. Losing focus does nothing.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ClinicStateFocusListener implements android.view.View.OnFocusChangeListener {
    final NewPhysician physician;

    ClinicStateFocusListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            physician.showPicker("State", 200030, physician.clinicState, new String[] {
                physician.clinicCountryCode
            });
        }
    }

}

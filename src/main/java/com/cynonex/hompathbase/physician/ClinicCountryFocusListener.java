/*
 * Opens the Country picker for the clinic country field whenever it gains focus. No parent code is
 * passed, and losing focus does nothing.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ClinicCountryFocusListener implements android.view.View.OnFocusChangeListener {
    final NewPhysician physician;

    ClinicCountryFocusListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            physician.showPicker("Country", 200020, physician.clinicCountry);
        }
    }

}

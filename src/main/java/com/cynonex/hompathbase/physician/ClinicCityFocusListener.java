/*
 * Opens the City picker for the clinic city field each time that field gains focus, passing the
 * current clinicStateCode. Losing focus does nothing.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ClinicCityFocusListener implements android.view.View.OnFocusChangeListener {
    final NewPhysician physician;

    ClinicCityFocusListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            physician.showPicker("City", 200040, physician.clinicCity, new String[] {
                physician.clinicStateCode
            });
        }
    }

}

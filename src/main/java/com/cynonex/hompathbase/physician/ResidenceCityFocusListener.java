/*
 * Opens the City picker for the residence city field each time it gains focus, passing the current
 * residenceStateCode. Losing focus does nothing.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ResidenceCityFocusListener implements android.view.View.OnFocusChangeListener {
    final NewPhysician physician;

    ResidenceCityFocusListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            physician.showPicker("City", 200040, physician.residenceCity, new String[] {
                physician.residenceStateCode
            });
        }
    }

}

/*
 * Opens the Country picker for the residence country field whenever it gains focus. Losing focus
 * does nothing, and no parent code is passed.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class CountryFocusListener implements android.view.View.OnFocusChangeListener {
    final NewPhysician physician;

    CountryFocusListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            physician.showPicker("Country", 200020, physician.residenceCountry);
        }
    }

}

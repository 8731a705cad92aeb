/*
 * Opens the Country picker, key 200020, for the clinic country field; unlike the state and city
 * pickers, it passes no parent code.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ClinicCountryClickListener implements android.view.View.OnClickListener {
    final NewPhysician physician;

    ClinicCountryClickListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        physician.showPicker("Country", 200020, physician.clinicCountry);
    }

}

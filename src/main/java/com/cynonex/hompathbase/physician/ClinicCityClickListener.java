/*
 * Opens the City picker, key 200040, for the clinic city field, passing the clinicStateCode held
 * at the moment of the click.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ClinicCityClickListener implements android.view.View.OnClickListener {
    final NewPhysician physician;

    ClinicCityClickListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        physician.showPicker("City", 200040, physician.clinicCity, new String[] {
            physician.clinicStateCode
        });
    }

}

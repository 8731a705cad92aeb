/*
 * Opens the City picker, key 200040, for the residence city field, passing the residenceStateCode
 * held at the moment of the click.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ResidenceCityClickListener implements android.view.View.OnClickListener {
    final NewPhysician physician;

    ResidenceCityClickListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        physician.showPicker("City", 200040, physician.residenceCity, new String[] {
            physician.residenceStateCode
        });
    }

}

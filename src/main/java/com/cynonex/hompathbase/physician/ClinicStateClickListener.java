/*
 * Opens the State picker, key 200030, for the clinic state field, passing the clinicCountryCode
 * held at the moment of the click.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ClinicStateClickListener implements android.view.View.OnClickListener {
    final NewPhysician physician;

    ClinicStateClickListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        physician.showPicker("State", 200030, physician.clinicState, new String[] {
            physician.clinicCountryCode
        });
    }

}

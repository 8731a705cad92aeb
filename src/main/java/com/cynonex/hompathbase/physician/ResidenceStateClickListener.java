/*
 * Opens the State picker, key 200030, for the residence state field, passing the
 * residenceCountryCode held at the moment of the click.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class ResidenceStateClickListener implements android.view.View.OnClickListener {
    final NewPhysician physician;

    ResidenceStateClickListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        physician.showPicker("State", 200030, physician.residenceState, new String[] {
            physician.residenceCountryCode
        });
    }

}

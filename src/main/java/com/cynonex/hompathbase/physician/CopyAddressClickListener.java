/*
 * Handles a click on NewPhysician's form. After copying eight text fields, it makes the clinic
 * address focusable and scrolls it into view with scrollToView.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

/**
 * Inner class for copying residential details to clinic details
 */
class CopyAddressClickListener implements View.OnClickListener {
    final NewPhysician physician;

    CopyAddressClickListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        physician.clinicAddress.setText(physician.residenceAddress.getText());
        physician.clinicStreet.setText(physician.residenceStreet.getText());
        physician.clinicTelephone.setText(physician.residenceTelephone.getText());
        physician.clinicFax.setText(physician.residenceFax.getText());
        // Only the text is copied. clinicCountryCode and clinicStateCode keep their values, and
        // the clinic state and city pickers read those codes.
        physician.clinicCountry.setText(physician.residenceCountry.getText());
        physician.clinicState.setText(physician.residenceState.getText());
        physician.clinicCity.setText(physician.residenceCity.getText());
        physician.clinicZip.setText(physician.residenceZip.getText());
        physician.clinicAddress.setFocusable(true);
        physician.scrollToView(physician.clinicAddress);
    }
}

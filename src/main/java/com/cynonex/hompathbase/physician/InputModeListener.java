/*
 * Reacts to the registration mode radio group on NewPhysician by changing which fields show and
 * how long the number may be; any other checked id changes nothing.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;
import android.widget.RadioGroup;

import com.cynonex.hompath.R;

/**
 * Inner class to specify starting number and update number max character length
 */
class InputModeListener implements RadioGroup.OnCheckedChangeListener {
    final NewPhysician physician;

    InputModeListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Numeric mode hides the alpha field, clears the number, and allows up to 10 characters.
        if (i == R.id.rbtn_numeric) {
            physician.alphaRegistration.setVisibility(View.GONE);
            physician.numericRegistration.setText("");
            physician.numericRegistration.setMaxCharacters(10);
            physician.numericRegistration.setHint("Specify starting number (Max 10)");
        } else if (i == R.id.rbtn_alpha_numeric) {
            physician.alphaRegistration.setVisibility(View.VISIBLE);
            physician.numericRegistration.setMaxCharacters(7);
            physician.numericRegistration.setHint("Specify starting number (Max 7)");
            physician.alphaRegistration.setText("");
        }
    }
}

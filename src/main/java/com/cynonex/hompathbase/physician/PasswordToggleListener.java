/*
 * Alternates the password field between masked and plain text on each click, keeping the state in
 * the shared physician.ready flag.
 */
package com.cynonex.hompathbase.physician;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Class for showing/hiding text entered in password field
 */
class PasswordToggleListener implements View.OnClickListener {
    final NewPhysician physician;

    PasswordToggleListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        // When ready is true, the text is masked and the label set to "Hide"; otherwise the text
        // is shown plain and the label set to "Show". Either way, ready flips.
        if (physician.ready) {
            physician.ready = false;
            physician.showHidePassButton.setText("Hide");
            physician.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            physician.ready = true;
            physician.showHidePassButton.setText("Show");
            physician.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }
}

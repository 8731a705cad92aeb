/*
 * Flips the checked state of whatever view it is set on.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;
import android.widget.CheckedTextView;

//Inner class to toggle checked text view
class CheckedToggleListener implements View.OnClickListener {
    final NewPhysician physician;

    CheckedToggleListener(NewPhysician newPhysician) {
        physician = newPhysician;
    }

    @Override
    public void onClick(View v) {
        // Only CheckedTextView views may use this listener; any other view fails the cast.
        CheckedTextView check = (CheckedTextView) v;
        check.toggle();
    }

}

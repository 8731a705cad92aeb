/*
 * Focus handler that opens the "Title" picker, code 200010, for the prefix field when the watched
 * view gains focus; focus loss is ignored.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class TitleFocusListener implements View.OnFocusChangeListener {
    final NewPhysician physician;
    TitleFocusListener(NewPhysician physician) {
        this.physician = physician;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            physician.showPicker("Title", 200010, physician.prefix);
    }
}

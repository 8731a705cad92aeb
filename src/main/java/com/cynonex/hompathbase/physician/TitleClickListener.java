/*
 * Click handler that opens the physician form's "Title" picker with code 200010, targeting its
 * prefix field.
 */
package com.cynonex.hompathbase.physician;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final NewPhysician physician;
    TitleClickListener(NewPhysician physician) {
        this.physician = physician;
    }
    @Override
    public void onClick(View v) {
        physician.showPicker("Title", 200010, physician.prefix);
    }
}

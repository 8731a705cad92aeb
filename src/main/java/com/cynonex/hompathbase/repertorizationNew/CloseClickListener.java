/*
 * Closes the sheet activity when its view is clicked, with no result set here.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final RepSheet sheet;

    CloseClickListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.finish();
    }
}

/*
 * Shows the filter popup anchored beneath whichever view was clicked, not a fixed button.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener {
    private final RepSheet sheet;

    ShowMenuClickListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.createFilterPopup().showAsDropDown(v);
    }
}

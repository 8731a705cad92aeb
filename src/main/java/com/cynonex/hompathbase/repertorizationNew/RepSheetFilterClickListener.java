/*
 * Opens the applied-filter popup as a drop-down under the clicked view when any filter is active;
 * otherwise a short toast says no filter is applied, so an empty popup is never shown.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.Toast;

class RepSheetFilterClickListener implements View.OnClickListener {
    final RepSheet sheet;

    RepSheetFilterClickListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        if (!sheet.activeFilters.isEmpty()) {
            sheet.createAppliedFilterPopup().showAsDropDown(view);
        } else {
            Toast.makeText(sheet, "No filter applied", Toast.LENGTH_SHORT).show();
        }
    }
}

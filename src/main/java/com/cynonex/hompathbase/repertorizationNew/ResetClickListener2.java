package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Clears all active filters of {@link RepSheet} and resets the display state.
 */
class ResetClickListener2 implements View.OnClickListener {
    final RepSheet sheet;
    ResetClickListener2(RepSheet rv) {
        this.sheet = rv;
    }
    @Override
    public void onClick(View view) {

        sheet.appliedFilterPopup.dismiss();
        sheet.clipboardLabel="Clipboard";
        sheet.setTitle("Repertorisation");
        // Unlike the menu reset, this puts no reset marker, keeps selectedProperties and reloads
        // nothing.
        sheet.activeFilters.clear();

    }
}

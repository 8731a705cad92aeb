/*
 * Delegates the tap to the sheet's resetData, passing no state of its own.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class SheetMenuClickListener2 implements View.OnClickListener {
    final RepertorizationSheet sheet;

    SheetMenuClickListener2(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.resetData();
    }
}

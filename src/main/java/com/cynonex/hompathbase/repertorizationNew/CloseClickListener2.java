package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Back button of {@link RepertorizationSheet}: finishes the sheet without a result.
 */
class CloseClickListener2 implements View.OnClickListener {
    final RepertorizationSheet sheet;

    CloseClickListener2(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.finish();
    }
}

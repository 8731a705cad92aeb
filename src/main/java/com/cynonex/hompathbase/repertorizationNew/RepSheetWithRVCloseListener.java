/*
 * Finishes the recycler-based sheet activity when the close view is clicked.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class RepSheetWithRVCloseListener implements View.OnClickListener {

    private final RepSheetWithRV sheet;

    RepSheetWithRVCloseListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.finish();
    }
}

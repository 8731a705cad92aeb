/*
 * Shows the clipboard popup anchored under the sheet's clipboard button when clicked.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

class ShowSortMenuListener implements View.OnClickListener {
    private final RepSheet sheet;

    ShowSortMenuListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.createClipboardPopup().showAsDropDown(sheet.clipboardButton);
    }
}

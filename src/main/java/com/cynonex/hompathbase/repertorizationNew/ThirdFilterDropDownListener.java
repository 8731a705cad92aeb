package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Clipboard button of {@link RepertorizationSheet}: the clipboard popup, under the button.
 */
class ThirdFilterDropDownListener implements View.OnClickListener {
    final RepertorizationSheet sheet;

    ThirdFilterDropDownListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.createClipboardPopup().showAsDropDown(sheet.clipboardButton);
    }
}

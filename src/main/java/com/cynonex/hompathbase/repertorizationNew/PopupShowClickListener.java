package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Builds and shows the repertorization filter popup of {@link RepSheetWithRV}
 * below its filter icon.
 */
class PopupShowClickListener implements
        View.OnClickListener {
    final RepSheetWithRV sheet;

    PopupShowClickListener(
            RepSheetWithRV rv) {
        this.sheet = rv;
    }

    @Override
    public void onClick(View v) {

        // A new popup is built on every click and anchored below filterImage.
        PopupWindow pop = sheet.buildFilterPopup();
        pop.showAsDropDown(sheet.filterImage);
    }
}

package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Reset of {@link RepSheet}'s minerals dialog: clears the element choices and the group.
 */
class RefreshListener implements View.OnClickListener {
    final RepSheet sheet;

    RefreshListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.resetFilters();
    }
}

/*
 * Forwards a tap on the section picker to activity.openSectionDialog, passing the tapped view
 * along.
 */
package com.cynonex.hompathbase.searchview;

import android.view.View;

class SectionClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SectionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSectionDialog(view);
    }
}

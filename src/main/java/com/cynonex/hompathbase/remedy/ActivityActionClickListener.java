/*
 * Handles a click by calling clearSearch() on the RemedyFragment it was built with, whichever view
 * was clicked.
 */
package com.cynonex.hompathbase.remedy;

import android.view.View;

class ActivityActionClickListener implements View.OnClickListener {
    private final RemedyFragment activity;

    ActivityActionClickListener(final RemedyFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSearch();
    }
}

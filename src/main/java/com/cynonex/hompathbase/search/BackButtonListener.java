/*
 * Click handler that hides the soft keyboard for the activity's search field and then finishes the
 * activity, closing the search screen.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final SearchActivity activity;

    BackButtonListener(SearchActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard(activity.searchInput);
        activity.finish();
    }
}

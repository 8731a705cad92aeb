/*
 * Click handler that resets the typed query by emptying the activity's pending-words string and
 * the text of its search input.
 */
package com.cynonex.hompathbase.search;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearTextListener(SearchActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.pendingWords = "";
        activity.searchInput.setText("");
    }
}

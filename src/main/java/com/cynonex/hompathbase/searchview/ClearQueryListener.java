package com.cynonex.hompathbase.searchview;

import android.view.View;

/**
 * Empties the box; the words kept before the last space go too.
 */
class ClearQueryListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.prefix = "";
        activity.searchEdit.setText("");
    }
}

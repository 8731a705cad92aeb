package com.cynonex.hompathbase.searchview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The back arrow of the search bar: the keyboard is hidden, then the screen closes.
 */
class SearchCancelListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchCancelListener(SearchActivity activity, ImageView backImage, ImageView cancelImage, ImageView sectionImage, TextView emptyText) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard(activity.searchEdit);
        activity.finish();
    }
}

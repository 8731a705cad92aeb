/*
 * Focus handler that shows the clear button when the search field gains focus and holds text that
 * is not blank; losing focus never changes the button.
 */
package com.cynonex.hompathbase.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchActivity activity;
    final ImageView clearButton;

    SearchFocusListener(SearchActivity act, ImageView clear) {
        activity = act;
        clearButton = clear;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Because of the trim, a field holding only spaces counts as empty and leaves the
            // button as it was.
            if (!TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }
}

package com.cynonex.hompathbase.searchview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

/**
 * Focusing a box that holds text brings back the clear button and the back arrow and hides the
 * section picker, as typing does.
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchActivity activity;
    final ImageView backImage;
    final ImageView sectionImage;
    final ImageView cancelImage;

    SearchFocusListener(SearchActivity activity, ImageView backImage, ImageView sectionImage, ImageView cancelImage) {
        this.activity = activity;
        this.backImage = backImage;
        this.sectionImage = sectionImage;
        this.cancelImage = cancelImage;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            cancelImage.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.VISIBLE);
            sectionImage.setVisibility(View.GONE);
        }
    }
}

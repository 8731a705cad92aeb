/*
 * Runs a full search when the keyboard's search action fires on a non-blank box. It flags the
 * query as a picked suggestion and stores the raw text in activity.searchQuery. It then swaps the
 * back arrow for the section picker and starts a SearchTask for the current repertory and chapter.
 * Finally it hides the keyboard, the suggestion list and the empty-state text.
 */
package com.cynonex.hompathbase.searchview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The keyboard's search action searches the whole text of the box, as picking a suggestion does.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;
    final TextView emptyText;
    final ImageView backImage;
    final ImageView cancelImage;
    final ImageView sectionImage;

    SearchEditorActionListener(SearchActivity activity, TextView emptyText, ImageView backImage, ImageView cancelImage, ImageView sectionImage) {
        this.activity = activity;
        this.emptyText = emptyText;
        this.backImage = backImage;
        this.cancelImage = cancelImage;
        this.sectionImage = sectionImage;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions, and text that is empty after trimming, return false so the editor's
        // default handling still runs; searchQuery itself keeps the untrimmed text.
        if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
            return false;
        }
        activity.suggestionPicked = true;
        activity.searchQuery = activity.searchEdit.getText().toString();
        backImage.setVisibility(View.GONE);
        sectionImage.setVisibility(View.VISIBLE);
        activity.new SearchTask().execute(activity.repertoryId, activity.chapterId, activity.searchQuery);
        activity.hideKeyboard(activity.searchEdit);
        activity.suggestionList.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        return true;
    }
}

/*
 * Handles the keyboard's search action. It stores the typed text as the activity's saved query,
 * hides the result list, the suggestion view, the clear button and the keyboard, and then passes
 * the query and the default filter to the filter fragment's runSearch. Any other editor action
 * returns false, so the text field's normal handling goes ahead.
 */
package com.cynonex.hompathbase.search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;
    final TextView suggestionView;
    final ImageView clearButton;

    SearchEditorListener(SearchActivity act, TextView suggestion, ImageView clear) {
        activity = act;
        suggestionView = suggestion;
        clearButton = clear;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.hasLaunched = true;
            activity.savedQuery = activity.searchInput.getText().toString();
            activity.resultList.setVisibility(View.GONE);
            suggestionView.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            activity.hideKeyboard(activity.searchInput);
            activity.filterFragment.runSearch(activity.savedQuery, activity.defaultFilter, false);
            // Returning true marks the search action as handled.
            return true;
        }
        return false;
    }
}

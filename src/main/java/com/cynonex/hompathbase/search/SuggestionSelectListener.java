/*
 * Handles the search screen's suggestion list by writing the chosen suggestion into the activity's
 * search input after any pending words. For example, pending "cold " and the suggestion "feet"
 * give "cold feet". Selecting a suggestion only fills the field and hides the suggestions. The
 * other callback also saves the query and starts a search through the activity's filter fragment.
 */
package com.cynonex.hompathbase.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.hompathbase.searchview.SuggestionAdapter;

class SuggestionSelectListener implements SuggestionAdapter.OnSuggestionActionListener {
    final SearchActivity activity;
    final TextView suggestionsPanel;
    final ImageView clearButton;

    SuggestionSelectListener(SearchActivity searchActivity, TextView textView, ImageView imageView) {
        activity = searchActivity;
        suggestionsPanel = textView;
        clearButton = imageView;
    }

    @Override
    public void onSuggestionSelected(String suggestion) {
        if (TextUtils.isEmpty(activity.pendingWords)) {
            activity.searchInput.setText(suggestion);
        } else {
            activity.searchInput.setText(activity.pendingWords.trim() + " " + suggestion);
        }

        suggestionsPanel.setVisibility(View.GONE);

        // Puts the cursor after the inserted text.
        activity.searchInput.setSelection(activity.searchInput.getText().length());
    }

    @Override
    public void onSuggestionDeleted(String suggestion) {
        if (TextUtils.isEmpty(activity.pendingWords)) {
            activity.searchInput.setText(suggestion);
        } else {
            activity.searchInput.setText(activity.pendingWords.trim() + " " + suggestion);
        }

        // Marks a search as launched and stores the query in savedQuery, which is then passed to
        // runSearch.
        activity.hasLaunched = true;
        activity.savedQuery = activity.searchInput.getText().toString();
        clearButton.setVisibility(View.GONE);
        activity.hideKeyboard(activity.searchInput);
        activity.filterFragment.runSearch(activity.savedQuery, activity.defaultFilter, false);
        // The result list and the suggestions are hidden once the search has started.
        activity.resultList.setVisibility(View.GONE);
        suggestionsPanel.setVisibility(View.GONE);

        activity.searchInput.setSelection(activity.searchInput.getText().length());
    }
}

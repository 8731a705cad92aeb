/*
 * Reacts to actions on a suggestion row. Selecting a suggestion writes it into the search box
 * after the activity's prefix words and moves the cursor to the end. onSuggestionDeleted also
 * writes the text, then runs the search at once with it and hides the keyboard, the suggestion
 * list and the empty-state text.
 */
package com.cynonex.hompathbase.searchview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SuggestionListener implements SuggestionAdapter.OnSuggestionActionListener {
    final SearchActivity activity;
    final TextView emptyView;
    final ImageView hintIcon;
    final ImageView closeIcon;

    SuggestionListener(SearchActivity act, TextView empty, ImageView hint, ImageView close) {
        activity = act;
        emptyView = empty;
        hintIcon = hint;
        closeIcon = close;
    }

    @Override
    public void onSuggestionSelected(String value) {
        // Example: the prefix "fever " and the value "chill" give "fever chill"; with an empty
        // prefix the result is just "chill".
        activity.searchEdit.setText(TextUtils.isEmpty(activity.prefix) ? value : activity.prefix.trim() + " " + value);
        emptyView.setVisibility(View.GONE);
        activity.searchEdit.setSelection(activity.searchEdit.getText().length());
    }

    @Override
    public void onSuggestionDeleted(String value) {
        activity.searchEdit.setText(TextUtils.isEmpty(activity.prefix) ? value : activity.prefix.trim() + " " + value);
        activity.suggestionPicked = true;
        // searchQuery is set before the task starts so that the result screen labels and saves the
        // same text.
        activity.searchQuery = activity.searchEdit.getText().toString();
        hintIcon.setVisibility(View.GONE);
        // The search icon is hidden and the clear icon is shown, since the field now holds a
        // query.
        closeIcon.setVisibility(View.VISIBLE);
        activity.new SearchTask().execute(activity.repertoryId, activity.chapterId, activity.searchQuery);
        activity.hideKeyboard(activity.searchEdit);
        activity.suggestionList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        activity.searchEdit.setSelection(activity.searchEdit.getText().length());
    }
}

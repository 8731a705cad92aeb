/*
 * Handles actions on the suggestion list of the journals search screen. Both callbacks rebuild the
 * search text from the activity's prefix, which holds the words before the last space as stored by
 * SearchTextWatcher, plus the chosen word. Selecting only fills the box. The delete action also
 * commits the text as the query, starts the search and hides suggestions and keyboard.
 */
package com.cynonex.hompathbase.journals;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.hompathbase.searchview.SuggestionAdapter;

class SearchSuggestionSelectListener implements SuggestionAdapter.OnSuggestionActionListener {
 final JournalsSearchActivity activity;
    final EditText searchEdit;
    final TextView emptyView;
    final ImageView clearButton;
                SearchSuggestionSelectListener(JournalsSearchActivity a, EditText e, TextView t, ImageView v){
                    activity = a; searchEdit = e; emptyView = t; clearButton = v;
                }

    @Override
    public void onSuggestionSelected(String item) {
        if (TextUtils.isEmpty(activity.prefix)) {
            searchEdit.setText(item);
        } else {
            // Example: typing 'acute fev' leaves prefix 'acute', so choosing 'fever' gives 'acute
            // fever'.
            searchEdit.setText(activity.prefix.trim() + " " + item);
        }
        emptyView.setVisibility(View.GONE);
        // Moves the caret to the end so typing continues after the inserted word.
        searchEdit.setSelection(searchEdit.getText().length());
    }

    @Override
    public void onSuggestionDeleted(String item) {
        if (TextUtils.isEmpty(activity.prefix)) {
            searchEdit.setText(item);
        } else {
            searchEdit.setText(activity.prefix.trim() + " " + item);
        }
        activity.searching = true;
        activity.searchQuery = searchEdit.getText().toString();
        clearButton.setVisibility(View.GONE);
        activity.hideKeyboard(searchEdit);
        activity.suggestionAdapter.startSearch(activity.searchQuery);
        // Hidden after setText and startSearch, because the text change can redisplay the list
        // through the text watcher.
        activity.suggestionsView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        searchEdit.setSelection(searchEdit.getText().length());
    }
}

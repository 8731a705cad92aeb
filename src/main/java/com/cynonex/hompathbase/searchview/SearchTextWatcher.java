/*
 * On each edit the text is split at its last space, and activity.dataSource is asked for
 * comma-separated words matching the last word in the current repertory. The words go to the
 * shared SuggestionAdapter, or the empty-state text shows when none come back. When the box is
 * emptied, afterTextChanged swaps the adapter back to recent searches and hides the clear button.
 */
package com.cynonex.hompathbase.searchview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Suggests words for the last word typed (143005) and shows recent searches again once the box is
 * emptied. Words before the last space are kept in activity.prefix.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    final ImageView backImage;
    final ImageView sectionImage;
    final SuggestionAdapter adapter;
    final TextView emptyText;
    final ImageView cancelImage;

    SearchTextWatcher(SearchActivity activity, ImageView backImage, ImageView sectionImage, SuggestionAdapter adapter, TextView emptyText, ImageView cancelImage) {
        this.activity = activity;
        this.backImage = backImage;
        this.sectionImage = sectionImage;
        this.adapter = adapter;
        this.emptyText = emptyText;
        this.cancelImage = cancelImage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String word = s.toString();
        // Example: "head pain" gives prefix "head" and word " pain", trimmed to "pain" for the
        // lookup; "head " gives prefix "head" and word "a".
        int space = word.lastIndexOf(" ");
        if (space >= 0) {
            activity.prefix = word.substring(0, space);
            // a trailing space asks for words starting with "a"
            word = TextUtils.isEmpty(word.substring(space).trim()) ? "a" : word.substring(space);
        } else {
            activity.prefix = "";
        }
        // Typing leaves the results: the section picker goes and the back arrow comes back.
        backImage.setVisibility(View.VISIBLE);
        sectionImage.setVisibility(View.GONE);
        // Checked on the untrimmed text, so a box holding only spaces still queries: for "  " the
        // prefix is " " and the word becomes "a".
        if (s.length() == 0) {
            activity.suggestionList.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            return;
        }
        ArrayList<String> suggestions = new ArrayList<>();
        // A null or empty suggestionWords value yields no words and so the "No data found" text.
        String words = activity.dataSource.fetchRecord(143005, new String[]{activity.repertoryId, word.trim()}).get("suggestionWords");
        for (String suggestion : TextUtils.isEmpty(words) ? new String[0] : words.split(",")) {
            suggestions.add(suggestion);
        }
        if (suggestions.isEmpty()) {
            activity.suggestionList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText("No data found");
        } else {
            emptyText.setVisibility(View.GONE);
            activity.suggestionList.setVisibility(View.VISIBLE);
            adapter.updateItems(suggestions, true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after onTextChanged and reads the box, not the editable; on an empty box it shows
        // the list again, now holding recent searches, after onTextChanged had hidden it.
        if (TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
            adapter.updateItems(activity.getRecentSearches(), false);
            activity.suggestionList.setVisibility(View.VISIBLE);
            cancelImage.setVisibility(View.GONE);
        } else {
            cancelImage.setVisibility(View.VISIBLE);
        }
    }
}

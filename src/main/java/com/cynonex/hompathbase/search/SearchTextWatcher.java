/*
 * Drives live suggestions while the user types in the search field. On each change it splits the
 * text at the last space and stores the earlier words on the activity as pending words. It then
 * asks the search engine for suggestions that match the last word under the default filter. The
 * comma-separated answer fills the suggestion adapter or, when it has no entries, shows a "No data
 * found" message. After the change, an empty field shows the recent searches instead and hides the
 * clear button.
 */
package com.cynonex.hompathbase.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.hompathbase.searchview.SuggestionAdapter;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    final SuggestionAdapter adapter;
    final TextView emptyView;
    final ImageView clearButton;

    SearchTextWatcher(SearchActivity act, SuggestionAdapter adp, TextView empty, ImageView clear) {
        activity = act;
        adapter = adp;
        emptyView = empty;
        clearButton = clear;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs after onTextChanged, so for an empty field it makes the result list visible
        // again, with recent searches, after onTextChanged hid it.
        if (TextUtils.isEmpty(activity.searchInput.getText().toString())) {
            adapter.updateItems(activity.getRecentSearches(), false);
            activity.resultList.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<String> suggestions = new ArrayList<>();
        String words = s.toString();
        int spaceIndex = words.lastIndexOf(" ");
        // Example: for "fever head", pendingWords becomes "fever" and words becomes " head", which
        // is trimmed to "head" for the lookup.
        if (spaceIndex >= 0) {
            activity.pendingWords = words.substring(0, spaceIndex);
            // only the last word is looked up; a trailing space falls back to "a"
            words = TextUtils.isEmpty(words.substring(spaceIndex).trim()) ? "a" : words.substring(spaceIndex);
        } else {
            activity.pendingWords = "";
        }
        // The lookup runs on every change, even when the text has just become empty, because the
        // length check comes after it.
        String resultString = (String) activity.searchEngine.fetchRecord(1300023, new String[]{activity.defaultFilter, words.trim()}).get("suggestionWords");
        String[] resultArray = resultString.split(",");

        if (s.length() > 0) {
            boolean found = false;
            // The adapter is refreshed inside the loop with the growing list, so at the end it
            // holds every non-blank entry; empty pieces from doubled or trailing commas are
            // skipped.
            for (String searchItem : resultArray) {
                if (TextUtils.isEmpty(searchItem)) continue;
                suggestions.add(searchItem);
                activity.resultList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.updateItems(suggestions, true);
                found = true;
            }
            // found stays false when every split piece is empty, for example when the answer is ""
            // and splits into a single empty string.
            if (!found) {
                activity.resultList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("No data found");
            }
        } else {
            // An empty field hides both the suggestions and the empty-state message here.
            activity.resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }
}

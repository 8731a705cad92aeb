/*
 * Drives live suggestions for the journals search box. Each text change splits the input at its
 * last space; the part before goes into activity.prefix, and only the last word is looked up in
 * the data store for the current book. The comma-separated result fills the suggestion list, or a
 * "No data found" message appears. When the box is emptied, search history is shown instead and
 * the clear button hides.
 */
package com.cynonex.hompathbase.journals;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonex.hompathbase.searchview.SuggestionAdapter;

import java.util.ArrayList;
import java.util.Map;

class SearchTextWatcher implements TextWatcher {
    final JournalsSearchActivity activity;
    final SuggestionAdapter searchView;
    final TextView noDataView;
    final EditText searchEdit;
    final ImageView clearButton;


 SearchTextWatcher(JournalsSearchActivity a, SuggestionAdapter s, TextView t, EditText e, ImageView v){
                    activity=a; searchView = s; noDataView = t; searchEdit = e; clearButton = v;
                }
                @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                ArrayList<String> suggestions = new ArrayList<>();
                boolean hasSuggestions = false;
                String query = s.toString();
                // Example: 'acute fe' gives pos 5, prefix 'acute' and query ' fe', trimmed to 'fe'
                // at lookup.
                int pos = query.lastIndexOf(" ");

                if (pos>=0)
                {
                    activity.prefix = query.substring(0,pos);
                    if(!TextUtils.isEmpty(query.substring(pos).trim()))
                    {
                        query = query.substring(pos);
                    }
                    else
                    {
                        // A trailing space leaves no word after it, so the fixed term 'a' is
                        // looked up instead.
                        query = "a";
                    }
                }
                else
                {
                    activity.prefix = "";
                }

                // The lookup runs even for empty input, and the result must contain
                // suggestionWords or the split below throws.
                Map<?, ?> databaseResponse = activity.dataStore.fetchRecord(1300023, new String[]{activity.bookId, query.trim()});
                String[] rows = ((String) databaseResponse.get("suggestionWords")).split(",");


                // s is the full text, so empty input hides both views whatever the lookup
                // returned.
                if (s.length() > 0)
                {
                    for (String suggestionWord: rows)
                    {
                        // Skips empty entries, such as those from a trailing or doubled comma.
                        if (TextUtils.isEmpty(suggestionWord)) continue;
                        suggestions.add(suggestionWord);
                        hasSuggestions = true;
                        activity.suggestionsView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        // Called once per word with the growing list, so the last call holds all
                        // suggestions.
                        searchView.updateItems(suggestions, true);
                    }
                    if (!hasSuggestions)
                    {
                        activity.suggestionsView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        noDataView.setText("No data found");
                    }
                }
                else
                {
                    activity.suggestionsView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText itself. Empty text replaces the suggestions with search
                // history and shows the list.
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    searchView.updateItems(activity.getSearchHistory(), false);
                    activity.suggestionsView.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);
                }

            }
        }

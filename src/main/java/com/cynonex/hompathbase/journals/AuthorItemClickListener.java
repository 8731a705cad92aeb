/*
 * Handles a tap on an author row in the list fragment's grid dialog. It closes the dialog, shows
 * the search panel with the author's name, stores that name as the query and replaces the list
 * with books loaded for it.
 */
package com.cynonex.hompathbase.journals;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AuthorItemClickListener implements AdapterView.OnItemClickListener {
 final JournalsListFragment fragment;

                AuthorItemClickListener(JournalsListFragment f){ fragment = f; }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        fragment.gridDialog.dismiss();
        HashMap<String, String> author = (HashMap<String, String>) parent.getItemAtPosition(position);
        fragment.searchPanel.setVisibility(View.VISIBLE);
        fragment.authorNameView.setText(author.get("authorName"));
        fragment.suggestions.query = author.get("authorName");
        fragment.searchView.clear();
        // Clearing first leaves only this author's books in the list before the adapter is told to
        // redraw.
        fragment.searchView.add(fragment.suggestions.loadBooks(fragment.suggestions.query, true));
        fragment.searchView.notifyAdapterDataSetChanged();
    }
}

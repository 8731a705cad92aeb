/*
 * Turns the authors checked in a list dialog into the author filter of RepSheet. It reads the
 * "text" value of each selected adapter item and stores the list on the sheet. It then replaces
 * every active filter and selected property with just that filter and closes the dialog.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collects the checked authors, updates {@code RepSheet#selectedAuthors}
 * and the active filters of {@link RepSheet}, then dismisses the dialog.
 */
class AuthorFilterApplyListener implements
        View.OnClickListener {
    final RepSheet sheet;
    final CheckableListAdapter adapter;
    AuthorFilterApplyListener(
            RepSheet rv, CheckableListAdapter listAdapter) {
        this.sheet = rv;
        this.adapter = listAdapter;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> authorName=new ArrayList<>();

        // getSelected() is read again on each pass. Each entry is cast to a String-keyed map and
        // only its "text" entry is kept, so an item without that key adds null.
        for (int i = 0; i < adapter.getSelected().size(); i++) {
            authorName.add((String)((HashMap<String, String>) adapter.getSelected().get(i)).get("text"));
        }

        sheet.selectedAuthors = authorName;
        sheet.activeFilters.clear();
        sheet.selectedProperties.clear();
        // Clearing comes first, so checking no author leaves no filter at all rather than an empty
        // author filter.
        if(!authorName.isEmpty()) {
            sheet.activeFilters.put(RepertorizationSheet.FilterType.authorFilter, authorName);
        }
        sheet.dialog.dismiss();

    }
}

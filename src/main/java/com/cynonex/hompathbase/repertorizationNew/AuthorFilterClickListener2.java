/*
 * Turns the authors checked in a list dialog into an author filter. It collects the "text" value
 * of each selected entry, clears property selections and runs a LoadTask with the authors.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class AuthorFilterClickListener2 implements View.OnClickListener {
    final RepSheetWithRV sheet;
    final CheckableListAdapter adapter;

    AuthorFilterClickListener2(RepSheetWithRV sheet, CheckableListAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Object> selectedAuthorsList = new ArrayList<>();
        for (int i = 0; i < adapter.getSelected().size(); i++) {
            selectedAuthorsList.add(((HashMap) adapter.getSelected().get(i)).get("text"));
        }
        sheet.selectedProperties.clear();

        // With no author checked, no load runs, but the dialog still closes and property
        // selections stay cleared.
        if (!selectedAuthorsList.isEmpty()) {
            sheet.new LoadTask().execute(RepertorizationSheet.FilterType.authorFilter, selectedAuthorsList);
        }
        sheet.dialog.dismiss();
    }
}

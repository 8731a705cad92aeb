/*
 * Collects the "id" of each checked entry in the marker list and, when at least one is checked,
 * runs a LoadTask with the drugMark filter; the dialog closes either way.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class DrugMarkClickListener2 implements View.OnClickListener {
    final RepSheetWithRV sheet;
    final CheckableListAdapter adapter;

    DrugMarkClickListener2(RepSheetWithRV sheet, CheckableListAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Object> markersList = new ArrayList<>();
        // Unlike the author filter, property selections are left as they are.
        for (int i = 0; i < adapter.getSelected().size(); i++) {
            markersList.add(((HashMap) adapter.getSelected().get(i)).get("id"));
        }
        if (!markersList.isEmpty()) {
            sheet.new LoadTask().execute(RepertorizationSheet.FilterType.drugMark, markersList);
        }
        sheet.dialog.dismiss();
    }
}

package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Done of the remedy select dialog: keeps the checked remedies (by id) on the sheet. With none
 * checked no load starts; the dialog closes either way.
 */
class SelectedRemedyListener implements View.OnClickListener {
    final RepSheetWithRV sheet;
    final CheckableListAdapter adapter;

    SelectedRemedyListener(RepSheetWithRV sheet, CheckableListAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Object> remedyIds = new ArrayList<>();
        for (int i = 0; i < adapter.getSelected().size(); i++) {
            remedyIds.add(((HashMap) adapter.getSelected().get(i)).get("id"));
        }
        if (!remedyIds.isEmpty()) {
            sheet.new LoadTask().execute(RepertorizationSheet.FilterType.selectedRemedy, remedyIds);
        }
        sheet.dialog.dismiss();
    }
}

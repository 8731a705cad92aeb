/*
 * Builds the drug mark filter of RepSheet from the "id" value of each item selected in a checkable
 * list. It replaces any earlier drug mark filter and leaves the other active filters untouched. An
 * empty selection removes the filter, and the dialog closes either way.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Replaces the drug mark filter of {@link RepSheet} with the checked marks.
 */
class DrugMarkApplyClickListener implements
        View.OnClickListener {

        final RepSheet sheet;
        final CheckableListAdapter adapter;

        DrugMarkApplyClickListener(RepSheet rv,CheckableListAdapter listAdapter) {
            this.sheet = rv;
            this.adapter = listAdapter;
        }

        @Override
        public void onClick(View v) {
            ArrayList<String> markIDs=new ArrayList<>();
            // Each selected item is cast to a String-keyed map, and its "id" is kept, not the
            // "text" value the author filter uses.
            for (int i = 0; i < adapter.getSelected().size(); i++) {
                markIDs.add((String)((HashMap<String, String>) adapter.getSelected().get(i)).get("id"));

            }
            // Removing first means a selection that is now empty does not leave the old mark IDs
            // active.
            if(sheet.activeFilters.containsKey(RepertorizationSheet.FilterType.drugMark)){
                sheet.activeFilters.remove(RepertorizationSheet.FilterType.drugMark);
            }
            if(!markIDs.isEmpty()) {
                sheet.activeFilters.put(RepertorizationSheet.FilterType.drugMark, markIDs);
            }
            sheet.dialog.dismiss();

        }
    }

/*
 * Collects the kingdom dialog's checked rows in two forms: the whole maps go to the filter, and
 * their value strings go to selectedKingdoms. selectedKingdoms is rebuilt from scratch on each
 * Done.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Done of {@link RepSheet}'s kingdom dialog: the checked kingdoms become the kingdom filter (none
 * checked drops it).
 */
class RemedyKingdomFilterListener implements View.OnClickListener {
    final RepSheet sheet;
    final CheckableListAdapter adapter;

    RemedyKingdomFilterListener(RepSheet sheet, CheckableListAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
        ArrayList<HashMap<String, String>> selected = new ArrayList<>();
        sheet.selectedKingdoms.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            HashMap<String, String> item = (HashMap<String, String>) adapter.getItem(i);
            // Null rows are skipped, and isSelected counts as checked when it is "true" in any
            // case.
            if (item != null && "true".equalsIgnoreCase(item.get("isSelected"))) {
                selected.add(item);
                sheet.selectedKingdoms.add(item.get("value"));
            }
        }
        // Removing first means an empty choice leaves no kingdom entry rather than an empty list.
        sheet.activeFilters.remove(RepertorizationSheet.FilterType.remedyKingdomFilter);
        if (!selected.isEmpty()) {
            sheet.activeFilters.put(RepertorizationSheet.FilterType.remedyKingdomFilter, selected);
        }
    }
}

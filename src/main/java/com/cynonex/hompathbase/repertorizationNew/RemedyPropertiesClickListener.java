/*
 * Reads which remedy properties are ticked in a grid and stores their "value" strings in the
 * sheet's selectedProperties. It then runs a LoadTask with the remedyPropertiesFilter type and
 * that list.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompathbase.customegrid.CustomGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class RemedyPropertiesClickListener implements View.OnClickListener {
    final RepSheetWithRV sheet;
    final CustomGridAdapter adapter;

    RemedyPropertiesClickListener(RepSheetWithRV sheet, CustomGridAdapter adapter) {
        this.sheet = sheet;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
        ArrayList<HashMap<String, String>> list = new ArrayList();
        // The list is reused when it exists, so LoadTask receives the same object the sheet holds.
        if (sheet.selectedProperties != null)
            sheet.selectedProperties.clear();
        else
            sheet.selectedProperties = new ArrayList<>();
        // The loop runs from the last item down, so values come out in reverse grid order: ticked
        // items A, C give [C, A].
        for (int i = adapter.getCount() - 1; i >= 0; i--) {
            HashMap<String, String> map = (HashMap<String, String>) adapter.getItem(i);
            if (map != null) {
                // Items without an isSelected key are skipped; the flag is compared to "true"
                // ignoring case.
                if (map.containsKey("isSelected")) {
                    if (map.get("isSelected").equalsIgnoreCase("true")) {
                        list.add(map);
                        sheet.selectedProperties.add(map.get("value"));
                    }
                }
            }
        }
        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.remedyPropertiesFilter, sheet.selectedProperties);
    }
}

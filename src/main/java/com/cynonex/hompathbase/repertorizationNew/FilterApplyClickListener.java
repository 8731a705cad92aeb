/*
 * Closes the kingdom dialog of RepSheetWithRV and rebuilds selectedKingdoms from the adapter items
 * whose "isSelected" is "true". It then starts LoadTask with the kingdom filter type and that
 * list. With nothing checked, selectedKingdoms ends empty and no load runs.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import app.remedy.binding.CheckableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Applies the kingdom filter of {@link RepSheetWithRV}.
 *
 * <p>Collects all checked kingdoms, updates
 * {@code RepSheetWithRV#selectedKingdoms}, and reruns the repertorization
 * with the selected kingdom values as filter parameters.</p>
 */
class FilterApplyClickListener implements
        View.OnClickListener {
    final RepSheetWithRV sheet;
    final CheckableListAdapter adapter;
    FilterApplyClickListener(
            RepSheetWithRV rv,CheckableListAdapter listAdapter) {
        this.sheet = rv;
        this.adapter = listAdapter;
    }

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
        ArrayList<HashMap<String, String>> selItems= new ArrayList<HashMap<String, String>>();

        // An existing list is cleared in place rather than replaced; a new one is created only
        // when the field is still null.
        if(sheet.selectedKingdoms!=null){
            sheet.selectedKingdoms.clear();
        }else{
            sheet.selectedKingdoms=new ArrayList<String>();
        }
        int cn=adapter.getCount();
        // Items are walked from last to first, so selectedKingdoms holds the checked values in
        // reverse adapter order. Example: checked items at positions 0 and 2 give [value of 2,
        // value of 0]. Null items are skipped.
        for(int i=cn-1; i>=0; i--) {
            HashMap<String, String> itm = (HashMap<String, String>) adapter.getItem(i);
            if (itm != null) {
                if (itm.containsKey("isSelected") && itm.get("isSelected").equalsIgnoreCase("true")) {
                    selItems.add(itm);
                    sheet.selectedKingdoms.add(itm.get("value"));
                }
            }
        }

        if(!selItems.isEmpty()){
            // The task receives the sheet's own selectedKingdoms list object, the same one this
            // click just filled.
            sheet.new LoadTask().execute(RepertorizationSheet.FilterType.remedyKingdomFilter, sheet.selectedKingdoms);
        }
    }
}

/*
 * Deletes the symptoms marked in a grid from the sheet's follow-up data and from all five
 * clipboard lists. It then resets title, label and filters and reloads the sheet sorted by
 * totality descending. Selection is read from each grid item's "isSelected" string and the symptom
 * from "fullSymptom". When nothing is marked, the click changes nothing and the dialog stays open.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;
import android.widget.GridView;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Removes the selected symptoms of {@link RepertorizationSheet} from the
 * stored symptoms and from every clipboard, then reloads the repertorization view.
 */
class ClipboardRemoveClickListener implements
        View.OnClickListener {
        final RepertorizationSheet sheet;
        final GridView grid;

    ClipboardRemoveClickListener(RepertorizationSheet rv,GridView gridView) {
        this.sheet = rv;
        this.grid = gridView;
    }

    @Override
    public void onClick(View v) {

        ArrayList<String> selectedSymptoms=new ArrayList<>();
        // The count comes from the adapter and the items from the grid. An item counts as marked
        // only when its "isSelected" value equals "true", ignoring case.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {

            HashMap<String, String> item = (HashMap<String, String>) grid.getItemAtPosition(i);
            if(item.containsKey("isSelected") && item.get("isSelected").equalsIgnoreCase("true") ){
                selectedSymptoms.add(item.get("fullSymptom"));
            }
        }

        if(!selectedSymptoms.isEmpty()){


                for (String s : selectedSymptoms) {
                    // Only symptoms the helper reports as added are deleted and dropped from the
                    // clipboards. Any other marked symptom is skipped, and its clipboard copies
                    // stay.
                    if(sheet.followUpHelper.isSymptomAdded(s)){
                        HashMap<String, String> remFilter = new HashMap<>();
                        remFilter.put("fullSymptom", s);
                        sheet.followUpHelper.deleteRemedy(remFilter);
                        ClipboardStore.clipboard1.remove(s);
                        ClipboardStore.clipboard2.remove(s);
                        ClipboardStore.clipboard3.remove(s);
                        ClipboardStore.clipboard4.remove(s);
                        ClipboardStore.clipboard5.remove(s);
                    }

                }


            // Both row collections are nulled before the reload task is started, after the symptom
            // deletions.
            sheet.workingRows = null;
            sheet.allRows=null;
            sheet.dialog.dismiss();
            sheet.clipboardLabel="Clipboard";
            sheet.setTitle("Repertorisation");
            sheet.activeFilters.clear();

            sheet.new SheetLoadTask().execute(RepertorizationSheet.SortType.totalityDesc);
        }
    }

}

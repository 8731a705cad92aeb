/*
 * Handles a tap on an entry of the sheet's sort and clipboard popup. The entry's tag map holds,
 * under filterKeys[1], either a sort order or a clipboard slot. A sort order starts a sheet load
 * with that order. A slot clears current filters and property selections, installs that
 * clipboard's rows as the clipboard filter, and reloads the sheet. Entries holding anything else
 * only close the popup.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

import java.util.ArrayList;
import java.util.HashMap;

class ClipboardSelectClickListener implements View.OnClickListener {
    private final RepertorizationSheet sheet;

    ClipboardSelectClickListener(RepertorizationSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.sortPopup.dismiss();
        // The tapped view's tag must be a HashMap built for the popup entries.
        HashMap itemData = (HashMap) v.getTag();
        if (itemData.get(sheet.filterKeys[1]) instanceof RepertorizationSheet.SortType) {
            sheet.new SheetLoadTask().execute((RepertorizationSheet.SortType) itemData.get(sheet.filterKeys[1]));
        } else if (itemData.get(sheet.filterKeys[1]) instanceof ClipboardStore.ClipboardSlot) {
            ClipboardStore.ClipboardSlot action = (ClipboardStore.ClipboardSlot) itemData.get(sheet.filterKeys[1]);
            ArrayList<String> filterValues = new ArrayList<String>();
            // Filters and property selections are cleared before any slot is read, so an empty
            // clipboard leaves the sheet reloading with no filters and its title unchanged.
            sheet.activeFilters.clear();
            sheet.selectedPropertyNames.clear();
            switch (action) {
                case clipboard1:
                    filterValues = sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard1);
                    // Example: if clipboard 2 holds three symptom rows, the title becomes
                    // Clipboard 2 and the clipBoard filter maps to those three rows.
                    if (!filterValues.isEmpty()) {
                        sheet.setTitle("Clipboard 1");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, filterValues);
                    }
                    break;
                case clipboard2:
                    filterValues = sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard2);
                    if (!filterValues.isEmpty()) {
                        sheet.setTitle("Clipboard 2");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, filterValues);
                    }
                    break;
                case clipboard3:
                    filterValues = sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard3);
                    if (!filterValues.isEmpty()) {
                        sheet.setTitle("Clipboard 3");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, filterValues);
                    }
                    break;
                case clipboard4:
                    filterValues = sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard4);
                    if (!filterValues.isEmpty()) {
                        sheet.setTitle("Clipboard 4");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, filterValues);
                    }
                    break;
                case clipboard5:
                    filterValues = sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard5);
                    if (!filterValues.isEmpty()) {
                        sheet.setTitle("Clipboard 5");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, filterValues);
                    }
                    break;
            }
            // Runs for every slot case, including an empty clipboard.
            sheet.new LoadSheetTask().execute();
        }
    }
}

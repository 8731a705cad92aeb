/*
 * Handles a tap in the sort popup, whose items carry a map tag; the value under the second popup
 * key decides the action. A SortType value reloads the sheet with that sort. A ClipboardSlot value
 * replaces all filters with that slot's items as a clipBoard filter and retitles the sheet.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ClipboardMenuClickListener implements View.OnClickListener {
    final RepSheet sheet;

    ClipboardMenuClickListener(RepSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.sortPopup.dismiss();
        // The tag must be a HashMap; any other value type under the key falls through and only the
        // popup closes.
        Map<String, Object> map = (HashMap<String, Object>) v.getTag();

        if (map.get(sheet.popupKeys[1]) instanceof RepertorizationSheet.SortType) {
            sheet.new LoadSheetTask().execute((RepertorizationSheet.SortType) map.get(sheet.popupKeys[1]));
        } else if (map.get(sheet.popupKeys[1]) instanceof ClipboardStore.ClipboardSlot) {
            ClipboardStore.ClipboardSlot slot = (ClipboardStore.ClipboardSlot) map.get(sheet.popupKeys[1]);
            ArrayList<String> list = new ArrayList<>();
            // Filters and property selections are cleared before the slot is read, so picking an
            // empty slot leaves the sheet with no filters and its old title.
            sheet.activeFilters.clear();
            sheet.selectedProperties.clear();
            // Each case differs only in the slot read and the number in the title.
            switch (slot) {
                case clipboard1:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard1);
                    // Only a non-empty slot sets the title and the clipBoard filter.
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 1");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    // This branch only updates the sheet's state; unlike the sort branch it starts
                    // no load task itself.
                    return;
                case clipboard2:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard2);
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 2");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    return;
                case clipboard3:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard3);
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 3");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    return;

                case clipboard4:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard4);
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 4");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    return;

                case clipboard5:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard5);
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 5");
                        sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    return;

                default:
                    break;
            }
        }
    }
}

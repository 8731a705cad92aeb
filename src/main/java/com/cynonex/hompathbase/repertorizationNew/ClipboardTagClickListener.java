/*
 * Dispatches taps in the clipboard popup by the value stored under the second key name of the
 * tapped view's map tag. Integer values are actions: reset, clearing the clipboard slot named by
 * the current label, or opening the delete-symptom dialog. ClipboardSlot values load that slot's
 * items as a clipBoard filter and record the slot in clipboardLabel. The clearing action later
 * reads that label, so a slot must be loaded before clearing can target it.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.remedyview.ClipboardStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ClipboardTagClickListener implements View.OnClickListener {
    final RepSheetWithRV sheet;

    ClipboardTagClickListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.clipboardPopup.dismiss();
        Map<String, Object> map = (HashMap<String, Object>) v.getTag();

        if (map.get(sheet.keyNames[1]) instanceof Integer) {
            // Integer tags are matched against the reset button's resource id and the literal
            // values 101 and 102; any other integer only closes the popup.
            switch (((Integer) map.get(sheet.keyNames[1]))) {

                case R.id.btn_reset:
                    sheet.setTitle("Repertorisation");
                    sheet.selectedProperties.clear();
                    // The reset path keeps the current clipboardLabel; only the 101 path and slot
                    // loads change it.
                    sheet.resetFilters();
                    sheet.new LoadTask().execute(RepertorizationSheet.FilterType.reset, null);
                    break;
                case 101:
                    ClipboardStore.ClipboardSlot slot = null;
                    // The label is matched ignoring case against the labels set below; the default
                    // label "Clipboard", for example, matches none and clears every slot.
                    if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 1")) {
                        slot = ClipboardStore.ClipboardSlot.clipboard1;
                        ClipboardStore.clearSlot(slot);
                    } else if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 2")) {
                        slot = ClipboardStore.ClipboardSlot.clipboard2;
                        ClipboardStore.clearSlot(slot);
                    } else if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 3")) {
                        slot = ClipboardStore.ClipboardSlot.clipboard3;
                        ClipboardStore.clearSlot(slot);
                    } else if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 4")) {
                        slot = ClipboardStore.ClipboardSlot.clipboard4;
                        ClipboardStore.clearSlot(slot);
                    } else if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 5")) {
                        slot = ClipboardStore.ClipboardSlot.clipboard5;
                        ClipboardStore.clearSlot(slot);
                    } else {
                        ClipboardStore.clearAll();
                    }
                    // After clearing, the label returns to the default, so a second tap on 101
                    // clears all slots rather than the one just cleared.
                    sheet.clipboardLabel = "Clipboard";
                    sheet.setTitle("Repertorisation");
                    sheet.selectedProperties.clear();
                    // Both reset and clear reload through LoadTask with the reset filter type and
                    // no value.
                    sheet.new LoadTask().execute(RepertorizationSheet.FilterType.reset, null);
                    break;

                case 102:
                    sheet.showDeleteSymptomDialog();
                    break;

                default:
                    break;
            }
        } else if (map.get(sheet.keyNames[1]) instanceof ClipboardStore.ClipboardSlot) {
            ClipboardStore.ClipboardSlot slot = (ClipboardStore.ClipboardSlot) map.get(sheet.keyNames[1]);
            ArrayList<String> list;
            // Only property selections are cleared before the slot is read, and they stay cleared
            // even when the slot is empty.
            sheet.selectedProperties.clear();
            switch (slot) {
                case clipboard1:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard1);
                    // An empty slot changes neither title nor label and starts no load.
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 1 - Repertorisation");
                        // This label is what the 101 action later matches to choose the slot to
                        // clear.
                        sheet.clipboardLabel = "Clipboard 1";
                        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    return;
                case clipboard2:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard2);
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 2 - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 2";
                        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    return;
                case clipboard3:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard3);
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 3 - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 3";
                        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    return;
                case clipboard4:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard4);
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 4 - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 4";
                        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    return;
                case clipboard5:
                    list = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard5);
                    if (!list.isEmpty()) {
                        sheet.setTitle("Clipboard 5 - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 5";
                        sheet.new LoadTask().execute(RepertorizationSheet.FilterType.clipBoard, list);
                    }
                    // This break and the return used in the other cases behave alike, since
                    // nothing follows the switch.
                    break;

                default:
                    break;
            }
        }
    }
}

/*
 * Reacts to an item of the clipboard popup of RepSheet, whose tag is a map read at popupKeys[1].
 * An Integer there is an action code: 102 opens the delete-symptom dialog, and 101 empties the
 * clipboard named by clipboardLabel, then resets filters and title. The R.id.btn_reset value
 * performs only that reset. A ClipboardSlot there selects a stored clipboard: its items become the
 * sole active filter, and the title and label name the slot. The popup is closed before either
 * path runs.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.remedyview.ClipboardStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles a clipboard or action item click of {@link RepSheet}.
 *
 * <p>For a clipboard slot it clears the active filters, loads the slot's
 * symptoms as a clipboard filter and sets the display title. For an action
 * it deletes symptoms, empties the current clipboard or resets the filters.</p>
 */
class ClipboardMenuClickListener2 implements
        View.OnClickListener {
    final RepSheet sheet;
    ClipboardMenuClickListener2(RepSheet rv) {
        this.sheet = rv;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        sheet.clipboardPopup.dismiss();
        // The tag must be a map. A value at popupKeys[1] that is neither Integer nor ClipboardSlot
        // makes the click do nothing beyond closing the popup.
        HashMap<String, Object> menu = (HashMap<String, Object>) view.getTag();
        ArrayList<String> clipboardData;
        if (menu.get(sheet.popupKeys[1]) instanceof Integer) {

            switch ((Integer) menu.get(sheet.popupKeys[1])) {

                // 102: delete symptoms
                case 102:

                    sheet.showDeleteSymptomDialog();
                    break;
                // 101: empty the shown clipboard, then reset like btn_reset
                case 101:
                    // The label is matched, ignoring case, against the five slot names. Any other
                    // label, such as the default "Clipboard", clears every slot through clearAll.
                    if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 1")) {
                        ClipboardStore.clearSlot(ClipboardStore.ClipboardSlot.clipboard1);
                    } else if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 2")) {
                        ClipboardStore.clearSlot(ClipboardStore.ClipboardSlot.clipboard2);
                    } else if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 3")) {
                        ClipboardStore.clearSlot(ClipboardStore.ClipboardSlot.clipboard3);
                    } else if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 4")) {
                        ClipboardStore.clearSlot(ClipboardStore.ClipboardSlot.clipboard4);
                    } else if (sheet.clipboardLabel.equalsIgnoreCase("Clipboard 5")) {
                        ClipboardStore.clearSlot(ClipboardStore.ClipboardSlot.clipboard5);
                    } else{
                        ClipboardStore.clearAll();
                    }
                    // No break follows, so after the label returns to its default, case 101 runs
                    // the reset steps below as well.
                    sheet.clipboardLabel="Clipboard";
                case R.id.btn_reset:
                    sheet.setTitle("Repertorisation");
                    sheet.selectedProperties.clear();
                    sheet.activeFilters.clear();
                    // The reset key is stored with a null value after the clear, so activeFilters
                    // then holds only that marker.
                    sheet.activeFilters.put(RepertorizationSheet.FilterType.reset, null);
                    break;

            }

        }else if(menu.get(sheet.popupKeys[1]) instanceof ClipboardStore.ClipboardSlot){
            ClipboardStore.ClipboardSlot slot =(ClipboardStore.ClipboardSlot)menu.get(sheet.popupKeys[1]);

            ArrayList<String> copySymptoms = new ArrayList<>();
            // Filters and properties are cleared before the slot is checked. An empty slot
            // therefore still leaves the sheet with no filters and no selected properties.
            sheet.activeFilters.clear();
            sheet.selectedProperties.clear();

            // Each case loads its slot's items. When the slot has items, the title and
            // clipboardLabel are set to that slot's name, so a later 101 action empties this same
            // slot. When the slot is empty, the method returns without adding a filter. Example:
            // choosing clipboard3 with two items sets the title to "Clipboard 3 - Repertorisation"
            // and the label to "Clipboard 3".
            switch (slot) {
                case clipboard1:
                    clipboardData = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard1);
                    if (!clipboardData.isEmpty()) {
                        sheet.setTitle("Clipboard 1" + " - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 1";
                    } else {
                        return;
                    }
                    break;
                case clipboard2:
                    clipboardData = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard2);
                    if (!clipboardData.isEmpty()) {
                        sheet.setTitle("Clipboard 2" + " - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 2";
                    } else {
                        return;
                    }
                    break;
                case clipboard3:
                    clipboardData = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard3);
                    if (!clipboardData.isEmpty()) {
                        sheet.setTitle("Clipboard 3" + " - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 3";
                    } else {
                        return;
                    }
                    break;
                case clipboard4:
                    clipboardData = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard4);
                    if (!clipboardData.isEmpty()) {
                        sheet.setTitle("Clipboard 4" + " - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 4";
                    } else {
                        return;
                    }
                    break;
                case clipboard5:
                    clipboardData = sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard5);
                    if (!clipboardData.isEmpty()) {
                        sheet.setTitle("Clipboard 5" + " - Repertorisation");
                        sheet.clipboardLabel = "Clipboard 5";
                    } else {
                        return;
                    }
                    break;
                // Returning here for any other slot value also keeps clipboardData definitely
                // assigned for the put below.
                default:
                    return;
            }


            // The list returned by getClipboardItems is stored as the clipboard filter value.
            sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, clipboardData);

        }

    }
}

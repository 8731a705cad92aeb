/*
 * Handles taps on the clipboard popup menu. The popup closes, then the value under filterKeys[1]
 * in the view's tag map chooses the action. An Integer is a command id for reset, clearing the
 * current clipboard, or deleting symptoms. A ClipboardSlot makes that slot's rows the only active
 * filter. Every branch that changes filters ends by running a new LoadSheetTask after the labels,
 * title and activeFilters have been set here.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompath.R;
import com.cynonex.hompathbase.remedyview.ClipboardStore;

import java.util.ArrayList;
import java.util.HashMap;

class SheetMenuClickListener implements View.OnClickListener {
   final RepertorizationSheet sheet;

   SheetMenuClickListener(RepertorizationSheet sheet) {
      this.sheet = sheet;
   }

   @Override
   public void onClick(View v) {
      this.sheet.clipboardPopup.dismiss();
      HashMap<String, Object> menuItemData = (HashMap<String, Object>) v.getTag();
      // A tag value that is neither an Integer nor a ClipboardSlot matches no branch, so the tap
      // only closes the popup.
      if (menuItemData.get(this.sheet.filterKeys[1]) instanceof Integer) {
         switch (((Integer)menuItemData.get(this.sheet.filterKeys[1]))) {
            // Reset blanks every label, restores the title and clears the filters. It then puts a
            // single reset entry with a null value, so activeFilters is not empty while the sheet
            // reloads.
            case R.id.btn_reset:
               this.sheet.sortLabel = "";
               this.sheet.filterSummary = "";
               this.sheet.remedyLabel = "";
               this.sheet.kingdomLabel = "";
               this.sheet.setTitle("Repertorisation");
               this.sheet.selectedPropertyNames.clear();
               this.sheet.activeFilters.clear();
               this.sheet.activeFilters.put(RepertorizationSheet.FilterType.reset, null);
               this.sheet.new LoadSheetTask().execute();
               break;
            // Command 101 clears the stored clipboard named by clipboardLabel, comparing names
            // without case. A label that matches none of the five slot names clears every slot.
            // Since clipboardLabel is set back to "Clipboard" afterwards, a second 101 in a row
            // clears all slots. The same reset entry and reload as above then follow.
            case 101:
               this.sheet.sortLabel = "";
               this.sheet.filterSummary = "";
               this.sheet.remedyLabel = "";
               this.sheet.kingdomLabel = "";
               ClipboardStore.ClipboardSlot slot;
               if (this.sheet.clipboardLabel.equalsIgnoreCase("Clipboard 1")) {
                  slot = ClipboardStore.ClipboardSlot.clipboard1;
                  ClipboardStore.clearSlot(slot);
               } else if (this.sheet.clipboardLabel.equalsIgnoreCase("Clipboard 2")) {
                  slot = ClipboardStore.ClipboardSlot.clipboard2;
                  ClipboardStore.clearSlot(slot);
               } else if (this.sheet.clipboardLabel.equalsIgnoreCase("Clipboard 3")) {
                  slot = ClipboardStore.ClipboardSlot.clipboard3;
                  ClipboardStore.clearSlot(slot);
               } else if (this.sheet.clipboardLabel.equalsIgnoreCase("Clipboard 4")) {
                  slot = ClipboardStore.ClipboardSlot.clipboard4;
                  ClipboardStore.clearSlot(slot);
               } else if (this.sheet.clipboardLabel.equalsIgnoreCase("Clipboard 5")) {
                  slot = ClipboardStore.ClipboardSlot.clipboard5;
                  ClipboardStore.clearSlot(slot);
               } else {
                  ClipboardStore.clearAll();
               }
               this.sheet.clipboardLabel = "Clipboard";
               this.sheet.setTitle("Repertorisation");
               this.sheet.selectedPropertyNames.clear();
               this.sheet.activeFilters.clear();
               this.sheet.activeFilters.put(RepertorizationSheet.FilterType.reset, null);
               this.sheet.new LoadSheetTask().execute();
               break;
            // Command 102 only opens the delete dialog; filters, labels and title stay as they
            // are.
            case 102:
               this.sheet.showDeleteSymptomDialog();
               break;
         }
      } else if (menuItemData.get(this.sheet.filterKeys[1]) instanceof ClipboardStore.ClipboardSlot) {
         ClipboardStore.ClipboardSlot clipboardSlotType = (ClipboardStore.ClipboardSlot)menuItemData.get(this.sheet.filterKeys[1]);
         ArrayList<String> clipBoardItems = new ArrayList<String>();
         // Filters and property names are cleared before the slot is read. An empty slot, which
         // returns early without a reload, still leaves activeFilters empty.
         this.sheet.activeFilters.clear();
         this.sheet.selectedPropertyNames.clear();
         switch (clipboardSlotType) {
            case clipboard1:
               // Each case follows the same pattern. Only a non-empty row list sets the title,
               // records the slot name in clipboardLabel for later use by command 101, and becomes
               // the sole clipBoard filter.
               clipBoardItems = this.sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard1);
               if (!clipBoardItems.isEmpty()) {
                  this.sheet.setTitle("Clipboard 1 - Repertorisation");
                  this.sheet.clipboardLabel = "Clipboard 1";
                  this.sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, clipBoardItems);
               } else {
                  return;
               }
               break;
            case clipboard2:
               clipBoardItems = this.sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard2);
               if (!clipBoardItems.isEmpty()) {
                  this.sheet.setTitle("Clipboard 2 - Repertorisation");
                  this.sheet.clipboardLabel = "Clipboard 2";
                  this.sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, clipBoardItems);
               } else {
                  return;
               }
               break;
            case clipboard3:
               clipBoardItems = this.sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard3);
               if (!clipBoardItems.isEmpty()) {
                  this.sheet.setTitle("Clipboard 3 - Repertorisation");
                  this.sheet.clipboardLabel = "Clipboard 3";
                  this.sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, clipBoardItems);
               } else {
                  return;
               }
               break;
            case clipboard4:
               clipBoardItems = this.sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard4);
               if (!clipBoardItems.isEmpty()) {
                  this.sheet.setTitle("Clipboard 4 - Repertorisation");
                  this.sheet.clipboardLabel = "Clipboard 4";
                  this.sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, clipBoardItems);
               } else {
                  return;
               }
               break;
            case clipboard5:
               clipBoardItems = this.sheet.getClipboardRows(ClipboardStore.ClipboardSlot.clipboard5);
               if (!clipBoardItems.isEmpty()) {
                  this.sheet.setTitle("Clipboard 5 - Repertorisation");
                  this.sheet.clipboardLabel = "Clipboard 5";
                  this.sheet.activeFilters.put(RepertorizationSheet.FilterType.clipBoard, clipBoardItems);
               } else {
                  return;
               }
               break;
            // A slot with no case of its own reaches the reload with activeFilters empty.
            default:
               break;
         }
         this.sheet.new LoadSheetTask().execute();
      }
   }
}

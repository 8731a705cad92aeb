/*
 * Handles taps on the sort popup. After closing it, the value under keyNames[1] in the view's tag
 * map chooses the action. A SortType starts a new LoadTask run. A ClipboardSlot clears
 * selectedProperties and, when that slot holds items, sets the title to the slot's name.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

import com.cynonex.hompathbase.remedyview.ClipboardStore;

import java.util.HashMap;

class TagDialogClickListener implements View.OnClickListener {

   final RepSheetWithRV sheet;

   TagDialogClickListener(RepSheetWithRV sheet) {
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      this.sheet.sortPopup.dismiss();
      HashMap<String, Object> menuItemData = (HashMap<String, Object>) view.getTag();
      // Values of any other type only close the popup.
      if (menuItemData.get(this.sheet.keyNames[1]) instanceof RepertorizationSheet.SortType) {
         // The SortType value is the sole argument passed to LoadTask.execute.
         this.sheet.new LoadTask().execute(menuItemData.get(this.sheet.keyNames[1]));
      } else if (menuItemData.get(this.sheet.keyNames[1]) instanceof ClipboardStore.ClipboardSlot) {
         ClipboardStore.ClipboardSlot clipboardSlotType = (ClipboardStore.ClipboardSlot)menuItemData.get(this.sheet.keyNames[1]);
         // selectedProperties is cleared even when the chosen slot turns out to be empty. In that
         // case the title stays unchanged, and this branch starts no loading in either case.
         this.sheet.selectedProperties.clear();
         switch (clipboardSlotType) {
            case clipboard1:
               // Each case checks the slot's items with getClipboardItems; a non-empty slot
               // retitles the sheet to "Clipboard 1" through "Clipboard 5".
               if (!this.sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard1).isEmpty()) {
                  this.sheet.setTitle("Clipboard 1");
               }
               break;
            case clipboard2:
               if (!this.sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard2).isEmpty()) {
                  this.sheet.setTitle("Clipboard 2");
               }
               break;
            case clipboard3:
               if (!this.sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard3).isEmpty()) {
                  this.sheet.setTitle("Clipboard 3");
               }
               break;
            case clipboard4:
               if (!this.sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard4).isEmpty()) {
                  this.sheet.setTitle("Clipboard 4");
               }
               break;
            case clipboard5:
               if (!this.sheet.getClipboardItems(ClipboardStore.ClipboardSlot.clipboard5).isEmpty()) {
                  this.sheet.setTitle("Clipboard 5");
               }
               break;
         }
      }
   }
}

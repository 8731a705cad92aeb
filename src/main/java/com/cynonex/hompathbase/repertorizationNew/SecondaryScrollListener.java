/*
 * Keeps two lists aligned by copying every scroll delta of the observed RecyclerView onto the
 * sheet's leftList.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.support.v7.widget.RecyclerView;

class SecondaryScrollListener extends RecyclerView.OnScrollListener {

   final RepSheetWithRV sheet;

   SecondaryScrollListener(RepSheetWithRV sheet) {
      this.sheet = sheet;
   }

   /**
    * The state callback only defers to the base class.
    */
   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // The offsets are applied unchanged, so a scroll of 25 pixels down here also moves leftList
      // 25 pixels down.
      this.sheet.leftList.scrollBy(dx, dy);
   }
}

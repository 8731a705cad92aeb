/*
 * Keeps two lists aligned by passing every scroll delta (dx, dy) of the observed RecyclerView on
 * to the sheet's contentList.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.support.v7.widget.RecyclerView;

class PrimaryScrollListener extends RecyclerView.OnScrollListener {

   final RepSheetWithRV sheet;

   PrimaryScrollListener(RepSheetWithRV sheet) {
      this.sheet = sheet;
   }

   /**
    * The state callback adds nothing and only defers to the base class.
    */
   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // The same pixel offsets are applied, so a 40-pixel vertical scroll here moves contentList
      // by 40 pixels too.
      this.sheet.contentList.scrollBy(dx, dy);
   }
}

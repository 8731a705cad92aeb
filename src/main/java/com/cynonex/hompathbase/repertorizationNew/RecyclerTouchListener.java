/*
 * Makes the recycler the user just touched the only one carrying the sheet's content scroll
 * listener.
 */
package com.cynonex.hompathbase.repertorizationNew;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener implements View.OnTouchListener {

    final RepSheetWithRV.SliderPagerAdapter holder;
    final RecyclerView recyclerView;

    RecyclerTouchListener(RepSheetWithRV.SliderPagerAdapter holder, RecyclerView recyclerView) {
        this.holder = holder;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // On finger down, scroll listeners are stripped from the left list and this recycler, then
        // the content listener is attached here alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.sheet.leftList.clearOnScrollListeners();
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(holder.sheet.contentScrollListener);
        }

        // Returning false leaves the touch unconsumed so the recycler still scrolls normally.
        return false;
    }
}

/*
 * Gesture callbacks for the navigation drawer's RecyclerView, built with a DrawerTouchListener,
 * the list and the drawer item callback. A single tap is only reported as consumed. A long press
 * finds the row under the touch point and passes that row and its adapter position to
 * onItemLongClick.
 */
package com.cynonex.hompathbase.temp;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener extends GestureDetector.SimpleOnGestureListener {
    final NavigationDrawerFragment.DrawerTouchListener touchListener;
    final RecyclerView recyclerView;
    final NavigationDrawerFragment.OnDrawerItemClickListener clickListener;

    RecyclerTouchListener(NavigationDrawerFragment.DrawerTouchListener drawerTouchListener, RecyclerView recyclerView, NavigationDrawerFragment.OnDrawerItemClickListener onDrawerItemClickListener) {
        this.touchListener = drawerTouchListener;
        this.recyclerView = recyclerView;
        this.clickListener = onDrawerItemClickListener;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true tells GestureDetector that the tap was handled; no item callback fires
        // from here.
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public void onLongPress(MotionEvent motionEvent) {
        // This uses the event's x and y within the RecyclerView and yields null when the press
        // lands outside every row.
        View child = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Presses over empty space, and a missing callback, are skipped.
        if (child != null && this.clickListener != null) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) when the row has no
            // settled adapter position.
            this.clickListener.onItemLongClick(child, this.recyclerView.getChildAdapterPosition(child));
        }
    }
}

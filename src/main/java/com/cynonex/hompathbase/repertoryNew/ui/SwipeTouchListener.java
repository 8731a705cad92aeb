/*
 * Turns raw touches on a view into four swipe callbacks. onTouch hands every MotionEvent to a
 * GestureDetector, and its FlingListener classifies each fling and calls onSwipeLeft,
 * onSwipeRight, onSwipeUp or onSwipeDown. Subclasses override those methods to react, and the base
 * up and down versions do nothing.
 */
package com.cynonex.hompathbase.repertoryNew.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector detector;
    public SwipeTouchListener(Context context){
        this.detector = new GestureDetector(context, new FlingListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion){
        return detector.onTouchEvent(motion);
    }

    /**
     * The base version raises a NullPointerException through throw null; onFling catches it,
     * prints the trace and returns false.
     */
    public void onSwipeLeft(){
		/* To be overriden if swipe event detected. */
        throw null;
    }

    public void onSwipeRight(){
		/* To be overriden if swipe event detected. */
        throw null;
    }

    public void onSwipeUp(){
		/* To be overriden if swipe event detected. */
    }

    public void onSwipeDown(){
		/* To be overriden if swipe event detected. */
    }

    private final class FlingListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true claims the gesture at its first touch; without it GestureDetector would
         * not go on to report the fling.
         */
        @Override
        public boolean onDown(MotionEvent me){
            return true;
        }

        /**
         * Compares the fling's start and end points. The larger of the horizontal and vertical
         * distance picks the axis, and both that distance and the velocity on the same axis must
         * exceed 100. For example, dx=150, dy=40 and vX=800 call onSwipeRight, while dx=-90
         * triggers nothing because 90 is not above 100.
         */
        @Override
        @SuppressWarnings("SuspiciousNameCombination")
        public boolean onFling(MotionEvent one, MotionEvent two, float vX, float vY){
            boolean result = false;
            try {
                float diffY = two.getY() - one.getY();
                float diffX = two.getX() - one.getX();

                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100 && Math.abs(vX) > 100) {
                        if (diffX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                    }
                }
                else {
                    if (Math.abs(diffY) > 100 && Math.abs(vY) > 100) {
                        if (diffY > 0)
                            onSwipeDown();
                        else
                            onSwipeUp();
                    }
                }
                // True is returned even when no threshold was met, so the fling counts as handled;
                // only an exception from a callback gives false.
                result = true;
            } catch (Exception exception) {
                exception.printStackTrace();
                result = false;
            }
            return result;
        }
    }
}

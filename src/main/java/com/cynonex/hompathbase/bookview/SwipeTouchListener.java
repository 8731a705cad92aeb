/*
 * Turns touches on a view into four swipe callbacks. onTouch passes each event to a
 * GestureDetector, whose fling listener picks the direction and calls the matching empty hook for
 * subclasses to override.
 */
package com.cynonex.hompathbase.bookview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener 
{

    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context ctx) 
    {        
        this.gestureDetector = new GestureDetector(ctx,new FlingGestureListener() );
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) 
    {
       // The detector's result is returned; when it reports an event as handled, the view's own
       // touch handling is skipped.
       return this.gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() 
    {
    }

    public void onSwipeLeft() 
    {
    }

    public void onSwipeTop() 
    {
    }

    public void onSwipeBottom() 
    {
    }

    private final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener 
    {

        /**
         * A fling counts only when it travels more than 50 pixels along its main axis and moves
         * faster than 50 along that axis.
         */
        private static final int SWIPE_TH = 50;
        private static final int SWIPE_VELOCITY_TH = 50;

        @Override
        public boolean onDown(final MotionEvent e) 
        {
            // Claiming the down event lets the detector follow the rest of the gesture and report
            // flings.
            return true;
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY)
        {
        	boolean result = false;
            try 
            {
            	final float diffY = e2.getY() - e1.getY();
            	final float diffX = e2.getX() - e1.getX();
            	
            	// The larger axis decides the direction. A move of -120 in x and 30 in y, at an x
            	// velocity of -800, is horizontal, passes both thresholds, and calls onSwipeLeft.
            	if (Math.abs(diffX) > Math.abs(diffY)) 
                {
            		if (Math.abs(diffX) > SWIPE_TH && Math.abs(velocityX) > SWIPE_VELOCITY_TH) 
                    {
            			if (diffX > 0) 
                        {
                			onSwipeRight();
                        }
                        else 
                        {
                			onSwipeLeft();
                        }
            		}
            	} 
                else 
                {
            		if (Math.abs(diffY) > SWIPE_TH && Math.abs(velocityY) > SWIPE_VELOCITY_TH) 
                    {
            			if (diffY > 0) 
                        {
                			onSwipeBottom();
                        } 
                        else 
                        {
                			onSwipeTop();
            		    }
                    }                	
                }
                // true is returned whenever no exception occurs, even when the move was too short
                // or too slow to fire a callback.
                result = true;
            } 
            catch (final Exception e) 
            {
            	e.printStackTrace();
            }
        	return result;
       }
    }
}

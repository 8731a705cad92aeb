/*
 * Turns raw touch events on a TouchImageView into one-finger panning and click detection, working
 * directly on the view's fields. A down event records the touch point as both lastPoint and
 * startPoint and enters drag mode. Each move shifts the view's matrix by the clamped distance from
 * lastPoint. An up event leaves drag mode and clicks if the finger barely moved. After every event
 * the matrix is reapplied to the view and the view is redrawn.
 */
package com.cynonex.hompathbase.amazingfacts.model;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final TouchImageView imageView;
    ImageTouchListener(TouchImageView imageView) {
        this.imageView=imageView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwarded before the switch so the gesture detector sees every event, including ones
        // this listener ignores.
        imageView.gestureDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());

        // touch modes: 0 = none, 1 = drag
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                imageView.lastPoint.set(curr);
                imageView.startPoint.set(this.imageView.lastPoint);
                imageView.touchMode = 1;
                break;

            case MotionEvent.ACTION_MOVE:
                if (imageView.touchMode == 1) {
                    float dx = curr.x - imageView.lastPoint.x;
                    float dy = curr.y - imageView.lastPoint.y;
                    // The deltas are limited against the view size and the scaled content size.
                    // fixTranslation then corrects whatever offset remains. lastPoint advances
                    // afterwards so the next move is measured from here.
                    float fixTransX = imageView.clampTranslation(dx, imageView.viewWidth, imageView.contentWidth * imageView.scale);
                    float fixTransY = imageView.clampTranslation(dy, imageView.viewHeight, imageView.contentHeight * imageView.scale);
                    imageView.matrix.postTranslate(fixTransX, fixTransY);
                    imageView.fixTranslation();
                    imageView.lastPoint.set(curr.x, curr.y);
                }
                break;

            case MotionEvent.ACTION_UP:
                imageView.touchMode = 0;
                // Example: a start at (100,100) and a release at (102,101) give differences of 2
                // and 1, both under 3, so performClick runs. A release at (103,100) does not
                // click. The int cast truncates, so a 2.9 pixel drift still counts.
                int xDiff = (int) Math.abs(curr.x - imageView.startPoint.x);
                int yDiff = (int) Math.abs(curr.y - imageView.startPoint.y);

                // a release close to the start point counts as a click
                if (xDiff < 3 && yDiff < 3) {
                    imageView.performClick();
                }
                break;

            // Lifting a second finger ends dragging, so later moves are ignored until the next
            // ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                imageView.touchMode = 0;
                break;
        }
        imageView.setImageMatrix(imageView.matrix);
        imageView.invalidate();
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}

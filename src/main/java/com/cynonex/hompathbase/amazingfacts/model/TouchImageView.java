package com.cynonex.hompathbase.amazingfacts.model;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The full-screen image: fitted and centred in the view, panned with one finger (ImageTouchListener)
 * and zoomed with two (pinch, between 1x and 3x of the fitted size), never dragged past its edges.
 */
public class TouchImageView extends ImageView {
    Matrix matrix = new Matrix();
    /** 0 = none, 1 = drag, 2 = zoom */
    int touchMode = 0;
    PointF lastPoint = new PointF();
    PointF startPoint = new PointF();
    /** the zoom over the fitted size */
    float scale = 1f;
    int viewWidth, viewHeight;
    /** the image's fitted size at scale 1 */
    float contentWidth, contentHeight;
    ScaleGestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        gestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                touchMode = 2;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                return true;
            }
        });
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ImageTouchListener(this));
    }

    /** A drag step along one axis; none when the content fits in the view that way. */
    float clampTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /** Moves the content back so that no gap shows at an edge it could cover. */
    void fixTranslation() {
        float[] m = new float[9];
        matrix.getValues(m);
        float fixX = edgeFix(m[Matrix.MTRANS_X], viewWidth, contentWidth * scale);
        float fixY = edgeFix(m[Matrix.MTRANS_Y], viewHeight, contentHeight * scale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private static float edgeFix(float trans, float viewSize, float contentSize) {
        float min = Math.min(0, viewSize - contentSize), max = Math.max(0, viewSize - contentSize);
        return trans < min ? min - trans : trans > max ? max - trans : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable d = getDrawable();
        if (scale != 1f || d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float fit = Math.min((float) viewWidth / d.getIntrinsicWidth(), (float) viewHeight / d.getIntrinsicHeight());
        contentWidth = fit * d.getIntrinsicWidth();
        contentHeight = fit * d.getIntrinsicHeight();
        matrix.setScale(fit, fit);
        matrix.postTranslate((viewWidth - contentWidth) / 2, (viewHeight - contentHeight) / 2);
        setImageMatrix(matrix);
    }
}

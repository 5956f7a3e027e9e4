/*
 * Draws its image through a matrix that first fits and centres it in the view, then applies the
 * user's pinch zoom and drag. The gesture detectors update zoomMatrix and the cumulative scale,
 * and each change goes through applyMatrix, which rebuilds the draw matrix and pulls the image
 * back so it is centred when smaller than the view and leaves no gap when larger. A new image or
 * view size resets the zoom.
 */
package com.valtator.yihui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、缩放后可拖动的图片，单击仍触发 OnClickListener
 */
public class TouchImageView extends ImageView {

    /**
     * Relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Zoom and pan in view coordinates, applied after fitting; drawMatrix combines both and is
     * handed to the image.
     */
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Limits each step so scale stays in range: at scale 3 a step of 1.5 is cut to
                // 4/3, giving 4.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // This view consumes every touch itself, so a tap is passed on to any
                // OnClickListener here.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the last position minus the new one, so they are negated to
                // follow the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    private void resetZoom() {
        // ImageView's constructor sets android:src before this class's fields exist
        if (zoomMatrix == null) {
            return;
        }
        scale = 1f;
        zoomMatrix.reset();
        applyMatrix();
    }

    /**
     * 图片先居中适配控件，再叠加缩放；平移限制在不露出图片外的空白
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Without an image or before layout nothing can be fitted, so the image matrix is left as
        // it is.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF viewRect = new RectF(0, 0, getWidth(), getHeight());
        RectF imageRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
        drawMatrix.postConcat(zoomMatrix);
        // imageRect now holds the image's bounds on screen.
        drawMatrix.mapRect(imageRect);
        // Example: a view 400 wide with the image mapped from 100 to 900 gives dx -100, moving its
        // left edge to 0; an image 300 wide is centred instead.
        float dx = imageRect.width() <= viewRect.width() ? viewRect.centerX() - imageRect.centerX()
                : Math.min(0, -imageRect.left) + Math.max(0, viewRect.right - imageRect.right);
        float dy = imageRect.height() <= viewRect.height() ? viewRect.centerY() - imageRect.centerY()
                : Math.min(0, -imageRect.top) + Math.max(0, viewRect.bottom - imageRect.bottom);
        // Also stored in zoomMatrix so the next gesture starts from the corrected position.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Drags are not fed while pinching, so two fingers do not also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}

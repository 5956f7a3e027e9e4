/*
 * Turns touch events on a view into panning, pinch-zoom, taps and sideways swipes, all applied to
 * the matrix of canvasFrame.signatureView. Each gesture starts from a copy of the view's matrix
 * taken when a finger goes down (savedMatrix). Every move rebuilds the working matrix from that
 * copy, so offsets and factors are totals since the gesture began, not per-event steps. Pans are
 * limited by clampTranslateX/Y, and zoom factors by clampScale between limits read on the first
 * touch. keepImageInBounds re-centers the image or closes edge gaps when fingers lift; taps go to
 * the view's click listener, and long sideways swipes call the StateListener.
 */
package com.valtator.yihui.afsdk;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.valtator.yihui.common.utils.LogUtils2;

import java.lang.reflect.Field;

public class ZoomTouchListener implements View.OnTouchListener {
    CanvasFrame canvasFrame;
    /**
     * Working matrix built during a gesture and pushed to signatureView; savedMatrix is the
     * snapshot each gesture starts from.
     */
    private android.graphics.Matrix matrix = new android.graphics.Matrix();
    private android.graphics.Matrix savedMatrix = new android.graphics.Matrix();

    private static final int MOVE_MODE = 1;
    private static final int ZOOM_MODE = 2;
    /**
     * 0 means no gesture, so ACTION_MOVE does nothing until the next ACTION_DOWN or until a second
     * finger lands far enough away.
     */
    private int touchMode = 0;

    private android.graphics.PointF downPoint = new android.graphics.PointF();

    private float pinchStartDistance;
    private android.graphics.PointF pinchMidpoint;

    private float maxManualZoomRatio = 300f; // max manually zooming ratio
    /**
     * Both limits are replaced on the first ACTION_DOWN: minScale becomes the view's scale at that
     * moment and maxScale becomes that value times maxManualZoomRatio, e.g. a starting scale of
     * 0.5 gives a range of 0.5 to 150.
     */
    private float maxScale = 1.0f;
    private float minScale = 0.21774194f;

    /**
     * Fixed at 1.0; ACTION_MOVE compares the zoomed scale against these values to set
     * atInitialScale.
     */
    double initScaleX = 1.0;
    double initScaleY = 1.0;

    /**
     * Last clamped pinch factor, relative to the matrix at pinch start rather than absolute; it
     * stays 0 until the first pinch, so swipes before any pinch pass the 1.5 check at ACTION_UP.
     */
    private float currentScale;
    boolean scaleInitialized = false;
    /**
     * scaleClampedToMin, atInitialScale and zoomingOut together decide whether a pinch re-centers
     * the image on each move; ACTION_UP clears them.
     */
    private boolean scaleClampedToMin = false;
    private boolean atInitialScale = false;
    private boolean zoomingOut = false;

    StateListener pageListener;

    int viewWidth, viewHeight;
    int imageWidth, imageHeight;

    public ZoomTouchListener(CanvasFrame canvasFrame, int viewW, int viewH, int imageW, int imageH, StateListener listener) {
        this.canvasFrame = canvasFrame;
        initScaleX = 1.0;
        initScaleY = 1.0;

        viewWidth = viewW;
        viewHeight = viewH;

        imageWidth = imageW;
        imageHeight = imageH;

        pageListener = listener;
    }

    /**
     * Distance between pointers 0 and 1, so the event must carry at least two pointers.
     */
    private float getFingerDistance(MotionEvent ev) {
        float x = ev.getX(1) - ev.getX(0);
        float y = ev.getY(1) - ev.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    private android.graphics.PointF getFingerMidpoint(MotionEvent ev) {
        float x = (ev.getX(1) + ev.getX(0)) / 2f;
        float y = (ev.getY(1) + ev.getY(0)) / 2f;
        return new android.graphics.PointF(x, y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        float distance;

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                touchMode = MOVE_MODE;
                // Snapshot the view's current matrix so that moves are measured from where this
                // gesture began.
                savedMatrix.set(canvasFrame.signatureView.getMatrix());
                downPoint.set(ev.getX(), ev.getY());
                matrix.set(savedMatrix);

                // Only the first touch sets the zoom limits, so the scale the view has at that
                // moment becomes the lowest scale a pinch can reach.
                if (!scaleInitialized) {
                    float[] values = new float[9];
                    matrix.getValues(values);
                    minScale = values[android.graphics.Matrix.MSCALE_X];
                    maxScale = minScale * maxManualZoomRatio;
                    scaleInitialized = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchStartDistance = getFingerDistance(ev);
                // Fingers closer than 10 px don't start a zoom, which also keeps the divisor of
                // the pinch factor above 10.
                if (pinchStartDistance > 10) {
                    touchMode = ZOOM_MODE;
                    pinchMidpoint = getFingerMidpoint(ev);
                    // Re-snapshot so the zoom factor applies to the matrix as panned so far, not
                    // to the one from the first finger.
                    savedMatrix.set(canvasFrame.signatureView.getMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE_MODE) {
                    // The offset is the total since ACTION_DOWN; resetting to savedMatrix on each
                    // event keeps it from adding up across events.
                    float translateX = ev.getX() - downPoint.x;
                    float translateY = ev.getY() - downPoint.y;

                    matrix.set(savedMatrix);

                    float[] values = new float[9];
                    matrix.getValues(values);
                    translateX = clampTranslateX(values, translateX);
                    translateY = clampTranslateY(values, translateY);
                    matrix.postTranslate(translateX, translateY);
                    canvasFrame.signatureView.setMatrix(matrix);
                    // Returns early because the matrix has already been applied.
                    return true;
                } else if (touchMode == ZOOM_MODE) {
                    distance = getFingerDistance(ev);

                    if (distance > 10f) {
                        // Ratio to the starting finger gap, e.g. 300 px now over 200 px at the
                        // start gives 1.5.
                        float scale = distance / pinchStartDistance;
                        matrix.set(savedMatrix);

                        if (scale >= 1.0f) {
                            zoomingOut = false;
                        } else {
                            zoomingOut = true;
                        }

                        float[] values = new float[9];
                        matrix.getValues(values);
                        scale = clampScale(scale, values);

                        currentScale = scale;
                        matrix.postScale(scale, scale, pinchMidpoint.x, pinchMidpoint.y);

                        matrix.getValues(values);

                        // Truncates to six decimals before the exact comparison with 1.0, e.g.
                        // 1.0000004 becomes 1.0 while 0.9999996 becomes 0.999999.
                        double scaleX = Math.floor(values[Matrix.MSCALE_X] * 1e6f) / 1e6;
                        double scaleY = Math.floor(values[Matrix.MSCALE_Y] * 1e6f) / 1e6;
                        if (scaleX == initScaleX && scaleY == initScaleY) {
                            atInitialScale = true;
                        }

                        // The image is re-centered during the move only when a zoom-out was
                        // stopped at minScale and the scale has reached 1.0.
                        if (scaleClampedToMin && atInitialScale && zoomingOut) {
                            matrix.getValues(values);
                            keepImageInBounds(values);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clears the pinch flags so that the next gesture starts fresh.
                if (scaleClampedToMin && atInitialScale && zoomingOut) {
                    atInitialScale = false;
                }
                scaleClampedToMin = false;
                zoomingOut = false;
                // 判断是否是touch事件，还是滑动事件
                if (Math.abs(ev.getX() - downPoint.x) < 10 && Math.abs(ev.getY() - downPoint.y) < 10) {
                    // Movement under 10 px on both axes counts as a tap. Because this listener
                    // returns true for every event, the view's own click handling doesn't run, so
                    // its click listener is looked up through View's private mListenerInfo and
                    // called here. If a field can't be read, the exception is dropped and the tap
                    // does nothing.
                    try {
                        Field listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                        listenerInfoField.setAccessible(true);
                        Object listenerInfo = listenerInfoField.get(v);
                        Field clickListenerField = listenerInfo.getClass().getDeclaredField("mOnClickListener");
                        clickListenerField.setAccessible(true);
                        Object clickListener = clickListenerField.get(listenerInfo);
                        if (clickListener != null) {
                            if (clickListener instanceof View.OnClickListener) {
                                ((View.OnClickListener) clickListener).onClick(v);
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // 滑动手势
                    if (Math.abs(ev.getY() - downPoint.y) < 300) {
                        // A swipe counts only with under 300 px of vertical drift and more than
                        // 200 px of horizontal travel; rightward calls onStop and leftward calls
                        // onStart, each only when currentScale is at most 1.5.
                        LogUtils2.log("slide mCurScale=" + currentScale);
                        if (ev.getX() - downPoint.x > 200) {
                            if (pageListener != null && currentScale <= 1.5) {
                                pageListener.onStop();
                            }
                            // 向右滑动，是Stop
                        } else if (ev.getX() - downPoint.x < -200) {
                            // 向左滑动，是Start
                            if (pageListener != null && currentScale <= 1.5) {
                                pageListener.onStart();
                            }
                        }

                    }
                }
            // ACTION_UP has no break and falls through here, so lifting the last finger also
            // resets touchMode and snaps the image into bounds.
            case MotionEvent.ACTION_POINTER_UP:
                // With no mode set, a finger still down after a pinch won't pan until a new
                // ACTION_DOWN.
                touchMode = 0;

                float[] values = new float[9];
                matrix.getValues(values);
                keepImageInBounds(values);
                break;
        }

        // Applies the matrix for every action except a pan move, which has already returned.
        canvasFrame.signatureView.setMatrix(matrix);

        return true;
    }

    /**
     * Limits a horizontal pan so the scaled image never leaves a gap at either side; an image
     * narrower than the view can't move sideways. Example: an image 1000 wide at scale 2 in an 800
     * view allows MTRANS_X from -1200 to 0, so from -100 a pan of +300 becomes +100.
     */
    private float clampTranslateX(float[] values, float translateX) {
        int width = viewWidth;
        if (imageWidth * values[android.graphics.Matrix.MSCALE_X] < width) {
            translateX = 0;
        } else if (values[android.graphics.Matrix.MTRANS_X] + translateX > 0) {
            translateX = -values[android.graphics.Matrix.MTRANS_X];
        } else if (values[android.graphics.Matrix.MTRANS_X] + translateX < -(imageWidth * values[android.graphics.Matrix.MSCALE_X] - width)) {
            translateX = -(imageWidth * values[android.graphics.Matrix.MSCALE_X] - width) - values[android.graphics.Matrix.MTRANS_X];
        }
        return translateX;
    }

    /**
     * Same rule as clampTranslateX, applied to the vertical axis with imageHeight and viewHeight.
     */
    private float clampTranslateY(float[] values, float translateY) {
        int height = viewHeight;
        if (imageHeight * values[android.graphics.Matrix.MSCALE_Y] < height) {
            translateY = 0;
        } else if (values[android.graphics.Matrix.MTRANS_Y] + translateY > 0) {
            translateY = -values[android.graphics.Matrix.MTRANS_Y];
        } else if (values[android.graphics.Matrix.MTRANS_Y] + translateY < -(imageHeight * values[android.graphics.Matrix.MSCALE_Y] - height)) {
            translateY = -(imageHeight * values[android.graphics.Matrix.MSCALE_Y] - height) - values[android.graphics.Matrix.MTRANS_Y];
        }
        return translateY;
    }

    /**
     * Turns a pinch factor into one whose result stays between minScale and maxScale, checking the
     * maximum first; e.g. at scale 0.5 with minScale 0.5, a factor of 0.8 becomes 1.0 and sets
     * scaleClampedToMin.
     */
    private float clampScale(float scale, float[] values) {
        if (values[android.graphics.Matrix.MSCALE_X] * scale > maxScale) {
            scale = maxScale / values[android.graphics.Matrix.MSCALE_X];
        }
        if (values[android.graphics.Matrix.MSCALE_X] * scale < minScale) {
            scale = minScale / values[android.graphics.Matrix.MSCALE_X];
            scaleClampedToMin = true;
        }
        return scale;
    }

    /**
     * Shifts matrix using the values read before any shift. On each axis where the scaled image is
     * smaller than the view it is centered; otherwise any gap at an edge is closed. Example:
     * viewHeight 1000, scaled height 600 and top 50 move the image down 150, so its top sits at
     * 200.
     */
    private void keepImageInBounds(float[] values) {
        float curSclaedImageHeight = imageHeight * values[android.graphics.Matrix.MSCALE_Y];
        float curSclaedImageWidth = imageWidth * values[android.graphics.Matrix.MSCALE_X];
        float top = values[android.graphics.Matrix.MTRANS_Y];
        float left = values[android.graphics.Matrix.MTRANS_X];
        float bottom = values[android.graphics.Matrix.MTRANS_Y] + curSclaedImageHeight;
        float right = values[android.graphics.Matrix.MTRANS_X] + curSclaedImageWidth;

        if (curSclaedImageHeight < viewHeight) {
            float distance = (viewHeight - curSclaedImageHeight) / 2 - top;
            matrix.postTranslate(0, distance);
        }
        if (curSclaedImageWidth < viewWidth) {
            float distance = (viewWidth - curSclaedImageWidth) / 2 - left;
            matrix.postTranslate(distance, 0);
        }

        if (curSclaedImageHeight >= viewHeight) {
            if (top > 0) {
                matrix.postTranslate(0, -top);
            }
            if (bottom < viewHeight) {
                matrix.postTranslate(0, viewHeight - bottom);
            }
        }

        if (curSclaedImageWidth >= viewWidth) {
            if (left > 0) {
                matrix.postTranslate(-left, 0);
            }
            if (right < viewWidth) {
                matrix.postTranslate(viewWidth - right, 0);
            }
        }
    }
}

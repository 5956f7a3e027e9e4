/*
 * Builds a ZoomTouchListener from the llBg container's current width and height and the canvas
 * frame's measured size, and sets it on the container rather than on the canvas itself.
 * OfflineCanvasInitTask registers it right after the frame is added, and it passes the activity's
 * touchStateListener along to the zoom listener.
 */
package com.valtator.yihui.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.valtator.yihui.afsdk.ZoomTouchListener;

// Attaches the touch handling once the canvas has been measured.
class CanvasTouchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OfflineCanvasInitTask initTask;

    CanvasTouchLayoutListener(OfflineCanvasInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first so the zoom listener is built only once, since global layout
        // callbacks keep firing on later layout changes.
        initTask.activity.canvasFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LinearLayout container = initTask.activity.binding.llBg;
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        int canvasWidth = initTask.activity.canvasFrame.getMeasuredWidth();
        int canvasHeight = initTask.activity.canvasFrame.getMeasuredHeight();
        ZoomTouchListener zoomListener = new ZoomTouchListener(initTask.activity.canvasFrame, containerWidth,
                containerHeight, canvasWidth, canvasHeight, initTask.activity.touchStateListener);
        container.setOnTouchListener(zoomListener);
    }
}

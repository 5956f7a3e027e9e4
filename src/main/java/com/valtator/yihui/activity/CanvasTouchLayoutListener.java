package com.valtator.yihui.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.valtator.yihui.afsdk.ZoomTouchListener;

// Attaches the touch handling once the canvas has been measured.
class CanvasTouchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OfflineCanvasInitTask outer;

    CanvasTouchLayoutListener(OfflineCanvasInitTask offlinecanvasinittask) {
        outer = offlinecanvasinittask;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the touch listener is attached only once, not on every later layout
        // pass.
        outer.activity.canvasFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LinearLayout linearlayout = outer.activity.binding.llBg;
        int i = linearlayout.getWidth();
        int j = outer.activity.binding.llBg.getHeight();
        int k = outer.activity.canvasFrame.getMeasuredWidth();
        int l = outer.activity.canvasFrame.getMeasuredHeight();
        // Container size and canvas size come from the first completed layout, when both are
        // measured.
        ZoomTouchListener zoomtouchlistener = new ZoomTouchListener(outer.activity.canvasFrame, i, j, k, l, outer.activity.touchStateListener);
        linearlayout.setOnTouchListener(zoomtouchlistener);
    }
}

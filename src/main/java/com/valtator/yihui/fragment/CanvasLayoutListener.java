/*
 * One-shot layout listener: after the canvas frame is laid out, it draws the owning
 * CanvasSetupTask's items into MainFragment.
 */
package com.valtator.yihui.fragment;

import android.view.ViewTreeObserver;

/**
 * 画布布局监听器
 */
class CanvasLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CanvasSetupTask owner;

    /**
     * Constructor
     * @param task CanvasSetupTask实例
     */
    CanvasLayoutListener(CanvasSetupTask task) {
        this.owner = task;
    }

    /**
     * 布局完成后移除监听并绘制内容
     */
    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not draw the items again.
        owner.fragment.canvasFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.fragment.drawItems(owner.items);
    }
}

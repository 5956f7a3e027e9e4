/*
 * Calls the fragment's refreshView after the canvas frame's global layout, removing itself first
 * so later layout passes do not call it again.
 */
package com.valtator.yihui.fragment;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DrawViewInitTask task;

    LayoutListener(DrawViewInitTask task) {
        this.task = task;
    }

    @Override
    public void onGlobalLayout() {
        task.fragment.canvasFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        task.fragment.refreshView();
    }
}

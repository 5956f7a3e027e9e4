/*
 * Waits for one global layout pass of the manager's canvas frame, unregisters itself so it runs
 * only once, then has the manager prepare the current page.
 */
package com.valtator.yihui.manager;

import android.view.ViewTreeObserver;

class ExportLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoExportManager manager;

    ExportLayoutListener(VideoExportManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGlobalLayout() {
        manager.canvasFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        manager.prepareCurrentPage();
    }
}

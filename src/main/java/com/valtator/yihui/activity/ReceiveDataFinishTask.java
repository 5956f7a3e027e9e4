/*
 * Hides the loading indicator, passes the page strokes cache to the page adapter when it exists,
 * and sends message 2 to the display handler.
 */
package com.valtator.yihui.activity;

class ReceiveDataFinishTask implements Runnable {
    final OfflinePageLoadTask loadTask;

    ReceiveDataFinishTask(OfflinePageLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        loadTask.activity.hideLoading();
        if(loadTask.activity.pageAdapter != null) {
            loadTask.activity.pageAdapter.setData(loadTask.activity.pageStrokesCache, 2);
        }
        loadTask.activity.displayHandler.sendEmptyMessage(2);
    }
}

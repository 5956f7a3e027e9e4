package com.valtator.yihui.activity;

class ReceiveDataFinishTask implements Runnable {
    final OfflinePageLoadTask outer;

    ReceiveDataFinishTask(OfflinePageLoadTask offlinepageloadtask) {
        outer = offlinepageloadtask;
    }

    @Override
    public void run() {
        outer.activity.hideLoading();
        if(outer.activity.pageAdapter != null) {
            // The adapter gets the page cache; the 2 is passed as given.
            outer.activity.pageAdapter.setData(outer.activity.pageStrokesCache, 2);
        }
        // Message 2 is sent even when the adapter is null.
        outer.activity.displayHandler.sendEmptyMessage(2);
    }
}

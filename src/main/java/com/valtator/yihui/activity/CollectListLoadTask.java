/*
 * Runnable that passes collectData to the collector adapter with 2 as its second argument, then
 * notifies it so the list redraws; post it to the UI thread.
 */
package com.valtator.yihui.activity;

class CollectListLoadTask implements Runnable {
    final CollectActivity activity;

    CollectListLoadTask(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override public void run() {
        activity.collector.setData(activity.collectData, 2);
        activity.collector.notifyDataSetChanged();
    }
}

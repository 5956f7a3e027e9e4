/*
 * Runnable that loads the activity's records into recordAdapter and notifies it so the list
 * redraws; post it to the UI thread.
 */
package com.valtator.yihui.activity;

class RecordListRefreshTask implements Runnable {
    final RecordListActivity activity;

    RecordListRefreshTask(RecordListActivity recordListActivity) {
        this.activity = recordListActivity;
    }

    @Override
    public void run() {
        activity.recordAdapter.setData(activity.records);
        activity.recordAdapter.notifyDataSetChanged();
    }
}

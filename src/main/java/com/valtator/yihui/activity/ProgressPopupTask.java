/*
 * Shows the progress popup for receiving history data, creating it on first use with the receive
 * text formatted with a count of 0.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.ProgressPopup;

class ProgressPopupTask implements Runnable {
    final OfflinePageLoadTask loadTask;

    ProgressPopupTask(OfflinePageLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        // An existing popup is reused as is, so its text is not reformatted here.
        if(loadTask.activity.progressPopup == null) {
            loadTask.activity.progressPopup = new ProgressPopup(loadTask.activity, String.format(loadTask.activity.getString(R.string.ble_history_data_receive), 0), true);
        }
        // showPopupWindow() is called every time, also when the popup already existed.
        loadTask.activity.progressPopup.showPopupWindow();
    }
}

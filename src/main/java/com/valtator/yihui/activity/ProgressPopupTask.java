package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.ProgressPopup;

class ProgressPopupTask implements Runnable {
    final OfflinePageLoadTask outer;

    ProgressPopupTask(OfflinePageLoadTask offlinepageloadtask) {
        outer = offlinepageloadtask;
    }

    @Override
    public void run() {
        if(outer.activity.progressPopup == null) {
            // The popup starts with a count of 0 formatted into the receive-progress text.
            outer.activity.progressPopup = new ProgressPopup(outer.activity, String.format(outer.activity.getString(R.string.ble_history_data_receive), 0), true);
        }
        // showPopupWindow() is called every time, also when the popup already existed.
        outer.activity.progressPopup.showPopupWindow();
    }
}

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
            Object args[] = new Object[1];
            args[0] = Integer.valueOf(0);
            outer.activity.progressPopup = new ProgressPopup(outer.activity, String.format(outer.activity.getString(R.string.ble_history_data_receive), args), true);
        }
        // showPopupWindow() is called every time, also when the popup already existed.
        outer.activity.progressPopup.showPopupWindow();
    }
}

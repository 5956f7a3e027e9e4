/*
 * Dismisses the pen settings page's shared message popup when the low-battery alarm is confirmed,
 * reaching the activity through the alarm runnable.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.popup.MessagePopup;

class PenBatteryPopupListener implements MessagePopup.MessageCallback {
    final PenBatteryAlarmRunnable runnable;

    PenBatteryPopupListener(PenBatteryAlarmRunnable penBatteryAlarmRunnable) {
        this.runnable = penBatteryAlarmRunnable;
    }

    @Override
    public void onConfirm() {
        this.runnable.receiver.activity.messagePopup.dismiss();
    }
}

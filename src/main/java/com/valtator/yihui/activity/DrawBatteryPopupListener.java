/*
 * Closes the notebook page's shared message popup when the low-battery alarm is confirmed,
 * reaching the activity through the alarm and its receiver.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.popup.MessagePopup;

class DrawBatteryPopupListener implements MessagePopup.MessageCallback {
    final DrawBatteryAlarmRunnable batteryAlarm;

    DrawBatteryPopupListener(DrawBatteryAlarmRunnable drawBatteryAlarmRunnable) {
        this.batteryAlarm = drawBatteryAlarmRunnable;
    }

    @Override
    public void onConfirm() {
        this.batteryAlarm.receiver.activity.messagePopup.dismiss();
    }
}

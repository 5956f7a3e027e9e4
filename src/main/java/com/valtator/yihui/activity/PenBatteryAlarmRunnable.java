/*
 * Runs on the UI thread from the pen settings receiver when the battery is at 30 or below. It
 * closes other popups and formats the level into the alarm text. On first use it builds the
 * activity's message popup with a dismissing listener.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.MessagePopup;

/**
 * Low-battery alert for the pen settings page. The popup is created once and shows each alarm's
 * battery level.
 */
class PenBatteryAlarmRunnable implements Runnable {
    final PenSettingMessageReceiver receiver;
    final int batteryLevel;

    PenBatteryAlarmRunnable(PenSettingMessageReceiver penSettingMessageReceiver, int i) {
        this.receiver = penSettingMessageReceiver;
        this.batteryLevel = i;
    }

    @Override
    public void run() {
        this.receiver.activity.dismissAllPopups();
        String message = String.format(this.receiver.activity.getString(R.string.batt_alarm), this.batteryLevel);
        if (this.receiver.activity.messagePopup == null) {
            this.receiver.activity.messagePopup = new MessagePopup(this.receiver.activity, message, false);
            this.receiver.activity.messagePopup.setListener(new PenBatteryPopupListener(this));
        }
        // The text is set on every run because a reused popup still holds the text of the alarm
        // that built it.
        this.receiver.activity.messagePopup.setMessage(message);
        this.receiver.activity.messagePopup.showPopupWindow();
    }
}

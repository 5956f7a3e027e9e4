/*
 * Shows the low-battery popup on the notebook page. It closes other popups and formats the battery
 * level into the alarm text. On first use it creates the activity's shared message popup with a
 * listener that dismisses it, then sets the text and shows the popup.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.MessagePopup;

class DrawBatteryAlarmRunnable implements Runnable {
    final DrawPageMessageReceiver receiver;
    final int batteryLevel;

    DrawBatteryAlarmRunnable(DrawPageMessageReceiver drawPageMessageReceiver, int i) {
        this.receiver = drawPageMessageReceiver;
        this.batteryLevel = i;
    }

    @Override
    public void run() {
        // Other popups are closed first so they do not stay open under the alarm.
        receiver.activity.dismissAllPopups();
        // The popup is built only once and reused; each alarm sets its own battery level in it.
        String message = String.format(receiver.activity.getString(R.string.batt_alarm), batteryLevel);
        if (receiver.activity.messagePopup == null) {
            receiver.activity.messagePopup = new MessagePopup(receiver.activity, message, false);
            receiver.activity.messagePopup.setListener(new DrawBatteryPopupListener(this));
        }
        receiver.activity.messagePopup.setMessage(message);
        receiver.activity.messagePopup.showPopupWindow();
    }
}

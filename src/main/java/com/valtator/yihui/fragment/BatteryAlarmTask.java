package com.valtator.yihui.fragment;

import com.valtator.yihui.R;
import com.valtator.yihui.popup.MessagePopup;

/**
 * 低电量提示
 */
class BatteryAlarmTask implements Runnable {
    final PenMessageReceiver parent;
    final int batteryLevel;

    /**
     * Constructor
     * @param receiver PenMessageReceiver实例
     * @param batteryValue 电池值
     */
    BatteryAlarmTask(PenMessageReceiver receiver, int batteryValue) {
        this.parent = receiver;
        this.batteryLevel = batteryValue;
    }

    @Override
    public void run() {
        // Any open dialog is closed first so the alarm is not covered.
        parent.fragment.dismissDialog();

        // The popup is built only once and reused; each alarm sets its own battery level in it.
        String message = String.format(parent.fragment.getString(R.string.batt_alarm), batteryLevel);
        if (parent.fragment.messagePopup == null) {
            parent.fragment.messagePopup = new MessagePopup(parent.fragment.getActivity(), message, false);
            parent.fragment.messagePopup.setListener(new MessagePopupListener(this));
        }
        parent.fragment.messagePopup.setMessage(message);
        parent.fragment.messagePopup.showPopupWindow();
    }
}

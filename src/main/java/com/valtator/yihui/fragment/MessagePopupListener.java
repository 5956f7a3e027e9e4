/*
 * Confirm callback for the low-battery popup; confirming only dismisses the fragment's shared
 * message popup, reached through the BatteryAlarmTask and its receiver.
 */
package com.valtator.yihui.fragment;

import com.valtator.yihui.popup.MessagePopup;

/**
 * 低电量（电量小于等于30）信息弹出框回调
 */
class MessagePopupListener implements MessagePopup.MessageCallback {
    final BatteryAlarmTask owner;

    /**
     * Constructor
     */
    MessagePopupListener(BatteryAlarmTask task) {
        this.owner = task;
    }

    @Override
    public void onConfirm() {
        owner.parent.fragment.messagePopup.dismiss();
    }
}

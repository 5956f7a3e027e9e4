/*
 * Lets the user leave the device screen from a message popup: on confirm it first dismisses the
 * activity's messagePopup, then finishes the activity.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.popup.MessagePopup;

class BleDeviceDisconnectListener implements MessagePopup.MessageCallback {
    final BleDeviceActivity.BleHandler ch;
    final BleDeviceActivity activity;

    BleDeviceDisconnectListener(BleDeviceActivity.BleHandler bleHandler, BleDeviceActivity bleDeviceActivity) {
        this.ch = bleHandler;
        this.activity = bleDeviceActivity;
    }

    @Override
    public void onConfirm() {
        activity.messagePopup.dismiss();
        activity.finish();
    }
}

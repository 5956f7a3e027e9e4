/*
 * Handles the GPS tips popup on the Bluetooth device page: confirming opens GPS settings through
 * GpsUtils using the activity context, and cancelling only closes the popup.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.common.utils.GpsUtils;
import com.valtator.yihui.popup.GpsTipsPopup;

/**
 * GPS提示弹窗
 */
class GpsTipsListener implements GpsTipsPopup.GpsTipsCallback {
    final BleDeviceActivity activity;

    GpsTipsListener(BleDeviceActivity bleDeviceActivity) {
        this.activity = bleDeviceActivity;
    }

    @Override
    public void onConfirm(View view) {
        GpsUtils.openGpsSettings(this.activity.activityContext);
        this.activity.gpsTipsPopup.dismiss();
    }

    @Override
    public void cancel() {
        this.activity.gpsTipsPopup.dismiss();
    }
}

/*
 * Handles each pen found by a recognition scan. It swaps the search view for the device list,
 * closes popups and adds the reported name and address to the list adapter.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.afsdk.RecognitionCallback;
import com.valtator.yihui.afsdk.bean.BtDeviceBean;

/**
 * 发现蓝牙笔设备后加入列表
 */
class BleDeviceFoundListener implements RecognitionCallback {
    final BleDeviceActivity activity;

    BleDeviceFoundListener(BleDeviceActivity bleDeviceActivity) {
        this.activity = bleDeviceActivity;
    }

    @Override
    public void onResult(String name, String address) {
        this.activity.binding.llBtList.setVisibility(View.VISIBLE);
        this.activity.binding.llBtSearch.setVisibility(View.GONE);
        this.activity.dismissAllPopups();
        // Removes pending handler messages of what 2, so a queued message of that type is not
        // delivered after a device has been found.
        this.activity.handler.removeMessages(2);
        // With no adapter yet, the result is dropped, though the views are still switched.
        if (this.activity.adapter != null) {
            BtDeviceBean btDeviceBean = new BtDeviceBean();
            btDeviceBean.setName(name);
            btDeviceBean.setAddress(address);
            this.activity.adapter.addDevice(btDeviceBean);
        }
    }
}

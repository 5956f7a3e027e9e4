/*
 * Runnable that hides the search panel llBtSearch and shows the list panel llBtList; it changes
 * views, so post it to the UI thread.
 */
package com.valtator.yihui.activity;

import android.view.View;

class BleDeviceLayoutSwitchTask implements Runnable {
    final BleDeviceActivity activity;

    BleDeviceLayoutSwitchTask(BleDeviceActivity bleDeviceActivity) {
        this.activity = bleDeviceActivity;
    }

    @Override public void run() {
        activity.binding.llBtSearch.setVisibility(View.GONE);
        activity.binding.llBtList.setVisibility(View.VISIBLE);
    }
}

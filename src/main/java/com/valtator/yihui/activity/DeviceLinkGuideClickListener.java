/*
 * Debounced click handler for the device-link guide screen: any click opens BleDeviceActivity
 * through the activity's openActivity, passing true as its second argument.
 */
package com.valtator.yihui.activity;

import android.view.View;

import com.valtator.yihui.common.DebouncedClickListener;

class DeviceLinkGuideClickListener extends DebouncedClickListener {
    final DeviceLinkGuideActivity activity;

    DeviceLinkGuideClickListener(final DeviceLinkGuideActivity argActivity) {
        activity = argActivity;
    }

    @Override
    protected void onDebouncedClick(final View view) {
        activity.openActivity(BleDeviceActivity.class, true);
    }
}

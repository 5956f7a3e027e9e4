package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.common.utils.GpsUtils;
import com.valtator.yihui.popup.GpsTipsPopup;

/**
 * GPS tips
 */
class GpsTipsListener2 implements GpsTipsPopup.GpsTipsCallback {
    final MainFragment fragment;

    /**
     * Constructor
     * @param fragment  MainFragment实例
     */
    GpsTipsListener2(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(View v) {
        // GPS settings are opened first, then the pen connection is checked again, and the popup
        // is closed last.
        GpsUtils.openGpsSettings(fragment.app);
        fragment.checkPenConnection();
        fragment.gpsTipsPopup.dismiss();
    }

    @Override
    public void cancel() {
        // Cancelling only closes the popup.
        fragment.gpsTipsPopup.dismiss();
    }
}

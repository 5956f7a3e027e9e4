/*
 * Handles the GPS tips popup for MainFragment: confirm opens the system location settings, runs
 * the fragment's pen connection check again and then closes the popup; cancel only closes it.
 */
package com.valtator.yihui.fragment;

import android.view.View;

import com.valtator.yihui.common.utils.GpsUtils;
import com.valtator.yihui.popup.GpsTipsPopup;

    class GpsTipsListener implements GpsTipsPopup.GpsTipsCallback {
        final MainFragment fragment;

        GpsTipsListener(MainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onConfirm(View v) {
            // 跳转到设置页面
            GpsUtils.openGpsSettings(fragment.app);
            fragment.checkPenConnection();
            fragment.gpsTipsPopup.dismiss();
        }

        @Override
        public void cancel() {
            fragment.gpsTipsPopup.dismiss();
        }
    }

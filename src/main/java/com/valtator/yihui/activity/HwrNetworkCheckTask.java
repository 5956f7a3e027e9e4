/*
 * Runnable that continues on the UI thread after the ink text is saved. When the network is
 * connected, it hides loading and sends message 23 to the activity handler after 100 ms. When
 * offline, it hides loading and shows the network error toast.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.NetworkUtils;
import com.valtator.yihui.common.utils.ToastUtils2;

class HwrNetworkCheckTask implements Runnable {
    final HwrTranslateTask parent;

    HwrNetworkCheckTask(HwrTranslateTask hwrTranslateTask) {
        this.parent = hwrTranslateTask;
    }

    @Override public void run() {
        if (NetworkUtils.isConnected(parent.activity)) {
            if (parent.activity.handler == null) {
                return;
            }
            parent.activity.hideLoading();
            parent.activity.handler.sendEmptyMessageDelayed(23, 100L);
        } else {
            parent.activity.hideLoading();
            ToastUtils2.show(R.string.network_error_tip);
        }
    }
}

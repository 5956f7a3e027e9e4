/*
 * Runnable that may be posted late: it returns early on a finishing or destroyed activity and
 * calls dismiss(false) only on a non-null, showing progressPopup.
 */
package com.valtator.yihui.activity;

/**
 * 隐藏连接中弹窗
 */
class BleDevicePopupDismissTask implements Runnable {
    final BleDeviceActivity activity;

    BleDevicePopupDismissTask(BleDeviceActivity bleDeviceActivity) {
        this.activity = bleDeviceActivity;
    }

    @Override public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.progressPopup != null && activity.progressPopup.isShowing()) {
            activity.progressPopup.dismiss(false);
        }
    }
}

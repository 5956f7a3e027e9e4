/*
 * Runnable that closes whichever of the activity's message, GPS-tips and refresh popups are open,
 * each with dismiss(false), returning at once if the activity is finishing or destroyed.
 */
package com.valtator.yihui.activity;

class BleDevicePopupsDismissTask implements Runnable {
    final BleDeviceActivity activity;

    BleDevicePopupsDismissTask(BleDeviceActivity bleDeviceActivity) {
        this.activity = bleDeviceActivity;
    }

    @Override public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Each popup is checked on its own, so a null or hidden one is skipped and the rest still
        // close.
        if (activity.messagePopup != null && activity.messagePopup.isShowing()) {
            activity.messagePopup.dismiss(false);
        }
        if (activity.gpsTipsPopup != null && activity.gpsTipsPopup.isShowing()) {
            activity.gpsTipsPopup.dismiss(false);
        }
        if (activity.refreshPopup != null && activity.refreshPopup.isShowing()) {
            activity.refreshPopup.dismiss(false);
        }

    }
}

/*
 * Finishes the Bluetooth device activity when run, so closing it can be posted or delayed as a
 * task.
 */
package com.valtator.yihui.activity;

class FinishActivityRunnable implements Runnable {
    final BleDeviceActivity activity;

    FinishActivityRunnable(BleDeviceActivity bleDeviceActivity) {
        this.activity = bleDeviceActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}

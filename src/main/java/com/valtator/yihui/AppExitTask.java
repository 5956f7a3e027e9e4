/*
 * Runnable that, when run, only sets the LogUtils2 level to -5; the app reference is stored.
 */
package com.valtator.yihui;

import com.valtator.yihui.common.utils.LogUtils2;

class AppExitTask implements Runnable {

    final SmartPenApp app;

    AppExitTask(SmartPenApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        LogUtils2.setLevel(-5);
    }
}

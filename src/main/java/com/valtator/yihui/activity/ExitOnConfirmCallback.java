/*
 * When exit is confirmed on the login page, marks the app as exiting through a global flag and
 * finishes the login activity.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.base.ui.BaseActivity;

/**
 * 确认后退出应用
 */
class ExitOnConfirmCallback implements BaseActivity.ExitCallback {
    final LoginActivity activity;

    ExitOnConfirmCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onConfirm() {
        SmartPenApp.isExit = true;
        this.activity.finish();
    }
}

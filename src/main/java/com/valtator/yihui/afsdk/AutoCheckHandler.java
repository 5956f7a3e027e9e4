/*
 * Logs the check message of an AutoCheck that arrives as message code 100, holding the AutoCheck's
 * lock while reading it; other codes are ignored.
 */
package com.valtator.yihui.afsdk;

import android.os.Handler;
import android.os.Message;

import com.valtator.yihui.common.utils.LogUtils2;

class AutoCheckHandler extends Handler {
    final BaiduAudioHelper helper;
    AutoCheckHandler(BaiduAudioHelper helper) {
        this.helper = helper;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            AutoCheck autoCheck = (AutoCheck) msg.obj;
            synchronized (autoCheck) {
                LogUtils2.info("@@@@@@AutoCheckMessage", autoCheck.getCheckMessage());
            }
        }
    }
}

package com.valtator.yihui.activity;

import nq.com.ahlibrary.utils.NQSpeechUtils;

import com.valtator.yihui.common.utils.LogUtils2;

/**
 * Bridges translation results, which may arrive off the UI thread, onto the UI thread.
 */
class HwrTransCallback implements NQSpeechUtils.ITransCallback {
    final HwrRecognizeActivity activity;
    final String sourceText;

    HwrTransCallback(HwrRecognizeActivity hwrRecognizeActivity, String str) {
        this.activity = hwrRecognizeActivity;
        this.sourceText = str;
    }

    @Override
    public void onFailed(String str, int i, String str2) {
        LogUtils2.debug(str);
        activity.runOnUiThread(new HwrTimeoutPopupTask(this));
    }

    @Override
    public void onSuccess(String str) {
        activity.runOnUiThread(new TransResultParseTask(this, str));
    }
}

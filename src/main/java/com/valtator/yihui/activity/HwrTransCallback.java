/*
 * Translation result callback that carries the source text of its own request. Both outcomes move
 * to the UI thread. A failure goes to HwrTimeoutPopupTask, which offers a retry with that text. A
 * success goes to TransResultParseTask with the raw result string.
 */
package com.valtator.yihui.activity;

import nq.com.ahlibrary.utils.NQSpeechUtils;

import com.valtator.yihui.common.utils.LogUtils2;

class HwrTransCallback implements NQSpeechUtils.ITransCallback {
    final HwrRecognizeActivity activity;
    final String sourceText;

    HwrTransCallback(HwrRecognizeActivity hwrRecognizeActivity, String sourceText) {
        this.activity = hwrRecognizeActivity;
        this.sourceText = sourceText;
    }

    @Override
    public void onFailed(String msg, int code, String text) {
        LogUtils2.debug(msg);
        activity.runOnUiThread(new HwrTimeoutPopupTask(this));
    }

    @Override
    public void onSuccess(String result) {
        activity.runOnUiThread(new TransResultParseTask(this, result));
    }
}

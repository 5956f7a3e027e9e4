/*
 * Turns handwriting-translation results into view updates posted to the activity's main thread. A
 * failure is logged and its code shown through TransErrorRunnable. A success is parsed from JSON
 * into a TransResultBean and shown through TranslationTextUpdater.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.bean.TransResultBean;
import com.valtator.yihui.common.utils.LogUtils2;
import com.google.gson.Gson;

import nq.com.ahlibrary.utils.NQSpeechUtils;

class HwrTranslateResultCallback implements NQSpeechUtils.ITransCallback {
    final HwrTranslateActivity activity;

    HwrTranslateResultCallback(HwrTranslateActivity hwrTranslateActivity) {
        this.activity = hwrTranslateActivity;
    }

    @Override
    public void onFailed(String msg, int code, String text) {
        LogUtils2.error(msg);
        activity.runOnUiThread(new TransErrorRunnable(this, code));
    }

    @Override
    public void onSuccess(String result) {
        Gson gson = new Gson();
        try {
            // Parsing happens inside the try, so malformed JSON is only logged and nothing is
            // posted to the view.
            activity.runOnUiThread(new TranslationTextUpdater(this, gson.fromJson(result, TransResultBean.class)));
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }
    }
}

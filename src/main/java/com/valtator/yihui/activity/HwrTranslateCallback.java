/*
 * Handles an AhUtil request that gates a translation. A successful response makes the owning
 * activity translate the stored text from its current source language. A failed request or an
 * unsuccessful response posts a task to the activity's UI thread, and onShowMate only logs and
 * toasts the raw result.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.bean.ApiBaseBean;
import com.valtator.yihui.bean.AuthBaseBean;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.google.gson.Gson;

import nq.com.ahlibrary.utils.AhUtil;

class HwrTranslateCallback implements AhUtil.AhGetListener {

    final HwrTranslateActivity activity;
    final String text;

    HwrTranslateCallback(
            HwrTranslateActivity activity,
            String text
    ) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onFailure(String result) {
        LogUtils2.log(result);

        activity.runOnUiThread(new MacAuthFailUpdater(this));

    }

    @Override
    public void onResponse(String result) {
        LogUtils2.logInfo(result);
        Gson gson = new Gson();
        try {
            // The result is parsed as AuthBaseBean and checked with isSuccess. A null parse, such
            // as from an empty body, takes the else branch, while malformed JSON throws and is
            // only logged, with no UI feedback.
            ApiBaseBean authBaseBean = gson.fromJson(result, AuthBaseBean.class);
            if (authBaseBean != null && authBaseBean.isSuccess()) {
                activity.translate(this.activity.sourceLanguage, this.text);
            } else {
                activity.runOnUiThread(new MacAuthFailTask(this));

            }
        } catch (Exception e) {
            LogUtils2.log(e.getMessage());
        }
    }

    @Override
    public void onShowMate(String result) {
        LogUtils2.log(result);
        ToastUtils2.showShort("result:" + result);
    }

}

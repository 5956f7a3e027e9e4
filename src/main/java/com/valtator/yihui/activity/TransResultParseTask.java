/*
 * Runnable that turns a translation response into screen state on the UI thread. It parses the
 * JSON into TransResultBean and switches to the translation tab. It then either shows the returned
 * text or clears translatedText and shows the no-translation toast.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.bean.TransResultBean;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;
import com.google.gson.Gson;

class TransResultParseTask implements Runnable {
    final HwrTransCallback parent;
    final String resultJson;

    TransResultParseTask(HwrTransCallback hwrTransCallback, String resultJson) {
        this.parent = hwrTransCallback;
        this.resultJson = resultJson;
    }

    @Override
    public void run() {
        // With a null binding it skips everything, including hideLoading.
        if (parent.activity.binding == null) {
            return;
        }
        parent.activity.hideLoading();
        Gson gson = new Gson();
        try {
            TransResultBean result = gson.fromJson(resultJson, TransResultBean.class);
            parent.activity.selectTab(R.id.tv_tran_translation);
            if (result.isSuccess()) {
                parent.activity.translatedText = result.getData();
                parent.activity.binding.resultText.setText(parent.activity.translatedText);
            } else {
                parent.activity.translatedText = "";
                ToastUtils2.show(R.string.str_no_trans);
            }
        } catch (Exception e) {
            LogUtils2.debug(e.getMessage());
        }
    }
}

/*
 * Applies a recognition result: when it is non-empty it becomes the activity's recognizeResult and
 * is shown in tvResult, and in every case the original-text tab is selected and loading is hidden.
 */
package com.valtator.yihui.activity;

import android.text.TextUtils;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.LogUtils2;

// Shows a recognition result on the UI thread.
class RecoResultUpdateTask implements Runnable {
    final String result;
    final HwrRecognizeCallback callback;

    RecoResultUpdateTask(HwrRecognizeCallback callback, String s) {
        this.callback = callback;
        result = s;
    }

    @Override
    public void run() {
        // With no binding there are no views to update, so the task stops before touching them or
        // hiding loading.
        if(callback.activity.binding == null) {
            return;
        }

        LogUtils2.log(HwrRecognizeActivity.TAG, (new StringBuilder()).append("back iHwRecognition:").append(result).toString());
        // An empty or null result leaves the previous recognizeResult and the shown text
        // unchanged.
        if(!TextUtils.isEmpty(result)) {
            callback.activity.resultBuilder = new StringBuilder();
            callback.activity.resultBuilder.append(result);
            callback.activity.recognizeResult = callback.activity.resultBuilder.toString();
            callback.activity.binding.tvResult.setText(callback.activity.recognizeResult);
            StringBuilder stringbuilder = callback.activity.resultBuilder;
            int i = stringbuilder.length();
            stringbuilder.delete(0, i - 1);

        }
        callback.activity.selectTab(R.id.tv_tran_original);

        callback.activity.hideLoading();
    }


}

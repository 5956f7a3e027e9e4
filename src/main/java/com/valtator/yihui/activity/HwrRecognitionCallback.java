/*
 * OkHttp callback for a handwriting recognition request. A failure hands off to a retry task on
 * the UI thread. A response is parsed with Gson and its line units are joined into
 * recognizeBuffer. The pen status is then reset and message 22 removed before a result task shows
 * the text.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.PEN_RECO_STATUS;
import com.valtator.yihui.afsdk.PenManager;
import com.valtator.yihui.bean.MsHwrResultBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 手写识别请求回调
class HwrRecognitionCallback implements Callback {
    final HwrRecognizeActivity activity;

    HwrRecognitionCallback(HwrRecognizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.runOnUiThread(new HwrNetworkRetryTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String jo = response.body().string();
        // The buffer is replaced before parsing, so an empty or unparsable response leaves it
        // empty rather than holding earlier text.
        activity.recognizeBuffer = new StringBuilder();
        try {
            MsHwrResultBean mMsHwrResultBean = new Gson().fromJson(jo, MsHwrResultBean.class);
            if (mMsHwrResultBean != null) {
                List<MsHwrResultBean.RecognitionUnitsBean> units = mMsHwrResultBean.getRecognitionUnits();
                if (units != null) {
                    Collections.sort(units);
                    for (MsHwrResultBean.RecognitionUnitsBean unit : units) {
                        // Only units whose category is "line" are kept, each followed by a
                        // newline. After the sort, lines "ab" and "cd" give "ab\ncd\n".
                        if (unit.getCategory().equals("line")) {
                            activity.recognizeBuffer.append(unit.getRecognizedText())
                                    .append("\n");
                        }
                    }
                }
            }
            PenManager.getInstance().setRecoStatus(PEN_RECO_STATUS.NONE);
            if (activity.handler != null) {
                activity.handler.removeMessages(22);
            }
            // Skips the UI update once the activity is finishing or destroyed. The status reset
            // and message removal above have already happened.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.runOnUiThread(new HwrRecognizeResultTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

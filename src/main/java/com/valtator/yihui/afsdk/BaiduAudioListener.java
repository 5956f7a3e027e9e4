/*
 * Handles Baidu speech events for BaiduAudioHelper and keeps the running text in the helper's
 * fields. asr.ready resets that text, and asr.partial records the latest partial JSON and forwards
 * final partials. asr.finish and asr.long-speech.finish report the accumulated text to the
 * helper's StatusCallback. asr.exit, and asr.finish with an error, stop the helper's manager.
 */
package com.valtator.yihui.afsdk;

import android.text.TextUtils;

import com.baidu.speech.EventListener;
import com.valtator.yihui.common.utils.LogUtils2;

import nq.com.ahlibrary.utils.baidu.BdRecoResult;

class BaiduAudioListener implements EventListener {
    final BaiduAudioHelper helper;
    BaiduAudioListener(BaiduAudioHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        String logTxt = "name: " + name;
        if (params != null && !params.isEmpty()) {
            logTxt = logTxt + " ;params :" + params;
        }
        // A new recognition starts here, so the builder and the remembered partial are reset and
        // earlier text does not carry over.
        if (name.equals("asr.ready")) {
            this.helper.resultBuilder = new StringBuilder();
            this.helper.lastPartialResult = null;
        } else if (name.equals("asr.finish")) {

            BdRecoResult recoResult = this.helper.parseResult(params);
            if (recoResult.getError() == 0) {

                // On success, the best result of the last partial is added with a trailing space.
                // For example, a last partial whose best result is "hello" makes the builder
                // "hello ", and onSuccess("hello ") follows. Empty text is never reported.
                if (this.helper.lastPartialResult != null) {
                    this.helper.resultBuilder.append(this.helper.parseBestResult(this.helper.lastPartialResult)).append(" ");
                }

                String result = "";
                if (this.helper.resultBuilder != null && this.helper.resultBuilder.length() > 0) {
                    result = this.helper.resultBuilder.toString();
                }

                if (!TextUtils.isEmpty(result) && this.helper.listener != null) {
                    this.helper.listener.onSuccess(result);
                }
            } else {
                // A nonzero error code reports nothing and stops the manager.
                this.helper.stopRecognition();
            }
        } else if (name.equals("asr.long-speech.finish")) {
            String result = "";
            if (this.helper.resultBuilder != null && this.helper.resultBuilder.length() > 0) {
                result = this.helper.resultBuilder.toString();
            }
            if (!TextUtils.isEmpty(result) && this.helper.listener != null) {
                this.helper.listener.onSuccess(result);
            }
        } else if (name.equals("asr.partial")) {
            if (params != null && params.contains("\"nlu_result\"")) {
                if (length > 0 && data.length > 0) {
                    logTxt = logTxt + ", 语义解析结果：" + new String(data, offset, length);
                }
            }
            if (params != null) {
                // Only the most recent partial JSON is kept; asr.finish later reads it.
                this.helper.lastPartialResult = params;
            }
            if (params != null && this.helper.listener != null) {
                BdRecoResult partialResult = this.helper.parseResult(params);
                // A partial marked as final is passed to onSuccess, carrying the best
                // result as its argument.
                if ("final_result".equals(partialResult.getResult_type())) {
                    this.helper.listener.onSuccess(partialResult.getBest_result());
                }
            }
        } else if (name.equals("asr.exit")) {
            this.helper.markStopped();
            this.helper.stopRecognition();
        } else if (data != null) {
            logTxt = logTxt + " ;data length=" + data.length;
        }
        LogUtils2.debug("BaiduAudioHelper", logTxt);
    }
}

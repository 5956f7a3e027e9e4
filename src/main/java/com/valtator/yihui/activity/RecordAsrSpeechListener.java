/*
 * Speech result callback for the record screen. A success shows the recognized text in titleText
 * and saves it through EditorManager under asrPath. An error leaves everything unchanged.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.afsdk.StatusCallback;
import com.valtator.yihui.ink.EditorManager;

class RecordAsrSpeechListener implements StatusCallback {
    final RecordAsrActivity activity;

    RecordAsrSpeechListener(RecordAsrActivity recordAsrActivity) {
        this.activity = recordAsrActivity;
    }

    @Override public void onSuccess(String result) {
        activity.binding.titleText.setText(result);
        EditorManager.getInstance().save(activity.asrPath, result);
    }

    @Override public void onError(String message) {

    }
}

/*
 * Shows a stored notebook's recognized content on the UI thread. The content replaces the result
 * text rather than being appended to it. The task then selects the original-text tab and closes
 * the dialog. It does nothing once the binding is null.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.data.model.NoteBook;

// 展示识别结果
class HwrResultDisplayTask implements Runnable {
    final HwrRecognizeActivity activity;
    final NoteBook result;

    HwrResultDisplayTask(HwrRecognizeActivity activity, NoteBook result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if (activity.binding == null) {
            return;
        }
        activity.recognizeBuffer = new StringBuilder();
        LogUtils2.debug(HwrRecognizeActivity.TAG, "file iHwRecognition:" + result.content);
        // The content is trimmed, so leading and trailing whitespace from storage is not shown.
        activity.recognizeBuffer.append(result.content.trim());
        activity.resultText = activity.recognizeBuffer.toString();
        activity.binding.etResult.setText(activity.resultText);
        // As in the live result task, the buffer is cut to its last character after display.
        if (activity.recognizeBuffer.length() > 1) {
            activity.recognizeBuffer.delete(0, activity.recognizeBuffer.length() - 1);
        }
        activity.selectTab(R.id.tv_tran_original);
        activity.dismissDialog();
    }
}

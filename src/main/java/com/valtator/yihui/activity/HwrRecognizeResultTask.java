/*
 * Shows the text in recognizeBuffer below the existing result text on the UI thread, or a one-time
 * no-result toast when both are empty. It then closes the dialog and tells the activity that
 * recognition ended.
 */
package com.valtator.yihui.activity;

import android.text.TextUtils;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.LogUtils2;
import com.valtator.yihui.common.utils.ToastUtils2;

// 将识别结果追加到界面
class HwrRecognizeResultTask implements Runnable {
    final HwrRecognitionCallback holder;

    HwrRecognizeResultTask(HwrRecognitionCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.binding == null) {
            return;
        }
        String oldText = holder.activity.binding.etResult.getText().toString();
        LogUtils2.debug(HwrRecognizeActivity.TAG, "back1 iHwRecognition:" + holder.activity.recognizeBuffer + ", old: " + oldText);
        if (!TextUtils.isEmpty(holder.activity.recognizeBuffer)) {
            // New text is appended under what is shown. Old text "ab" and buffer "cd\n" give
            // "ab\ncd\n", which is also kept in resultText.
            holder.activity.resultText = oldText + "\n" + holder.activity.recognizeBuffer.toString();
            holder.activity.binding.etResult.setText(holder.activity.resultText);
            // Deletes all but the last character, so a buffer of "cd\n" becomes "\n".
            if (holder.activity.recognizeBuffer.length() > 1) {
                holder.activity.recognizeBuffer.delete(0, holder.activity.recognizeBuffer.length() - 1);
            }
            holder.activity.selectTab(R.id.tv_tran_original);
        } else if (TextUtils.isEmpty(oldText) && !holder.activity.noResultTipShown) {
            ToastUtils2.show(R.string.str_no_recogine);
            holder.activity.binding.etResult.setText("");
            holder.activity.noResultTipShown = true;
        }
        holder.activity.dismissDialog();
        holder.activity.onRecognizeEnd();
    }
}

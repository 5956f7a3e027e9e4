/*
 * Shows a translation failure in the result view of the callback's activity: the error_tran
 * string, then " error:" and the code. For example, code 7 gives "<error_tran> error:7".
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;

class TransErrorRunnable implements Runnable {
    final HwrTranslateResultCallback callback;
    final int code;

    TransErrorRunnable(HwrTranslateResultCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        this.callback.activity.binding.tvResult.setText(this.callback.activity.getString(R.string.error_tran) + " error:" + this.code);
        if (!(this.callback.activity.binding.tvResult == null)) {
            this.callback.activity.binding.tvResult.setText(this.callback.activity.getString(R.string.error_tran) + " error:" + this.code);
        }
    }
}

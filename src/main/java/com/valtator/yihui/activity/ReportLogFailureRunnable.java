/*
 * Runs on the UI thread when the log upload fails: it shows a report-log failure toast and sets
 * the report button text back to its idle label.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;

class ReportLogFailureRunnable implements Runnable {
    final ReportLogCallback callback;

    ReportLogFailureRunnable(ReportLogCallback reportLogCallback) {
        this.callback = reportLogCallback;
    }

    @Override
    public void run() {
        ToastUtils2.showText(this.callback.activity.getString(R.string.report_log) + this.callback.activity.getString(R.string.fail));
        this.callback.activity.binding.reportText.setText(this.callback.activity.getString(R.string.report));
    }
}

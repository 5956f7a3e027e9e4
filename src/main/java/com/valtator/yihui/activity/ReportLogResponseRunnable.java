/*
 * Shows the result of the log upload on the UI thread, using the body text read by
 * ReportLogCallback. The JSON code field decides the toast, and afterwards the report button label
 * is reset.
 */
package com.valtator.yihui.activity;

import android.util.Log;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

class ReportLogResponseRunnable implements Runnable {
    final ReportLogCallback callback;
    final String body;

    ReportLogResponseRunnable(ReportLogCallback reportLogCallback, String body) {
        this.callback = reportLogCallback;
        this.body = body;
    }

    @Override
    public void run() {
        try {
            // The body was read on the network thread; only its text comes here.
            String string = this.body;
            Log.d("uploadLog", "@@@@ response: " + string);
            // optInt gives 0 when code is absent or not numeric, so such replies count as failures
            // and show error code=0; only 1 counts as success. Text that is not JSON throws, and
            // no toast is shown.
            int optInt = new JSONObject(string).optInt("code");
            if (optInt == 1) {
                ToastUtils2.showText(this.callback.activity.getString(R.string.report_log) + this.callback.activity.getString(R.string.success));
            } else {
                ToastUtils2.showText(this.callback.activity.getString(R.string.report_log) + this.callback.activity.getString(R.string.fail) + ", error code=" + optInt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The button label is reset even after a parse error.
        this.callback.activity.binding.reportText.setText(this.callback.activity.getString(R.string.report));
    }
}

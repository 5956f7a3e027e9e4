package com.valtator.yihui.activity;

import android.util.Log;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ReportLogResponseRunnable implements Runnable {
    final ReportLogCallback callback;
    final Response response;

    ReportLogResponseRunnable(ReportLogCallback reportLogCallback, Response response) {
        this.callback = reportLogCallback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // The body is read here on the UI thread. A body can only be read once, so it is read
            // into a string first.
            String string = this.response.body().string();
            Log.d("uploadLog", "@@@@ response: " + string);
            // A missing or non-numeric code reads as 0 and is reported as a failure with code 0.
            int optInt = new JSONObject(string).optInt("code");
            if (optInt == 1) {
                ToastUtils2.showText(this.callback.activity.getString(R.string.report_log) + this.callback.activity.getString(R.string.success));
            } else {
                ToastUtils2.showText(this.callback.activity.getString(R.string.report_log) + this.callback.activity.getString(R.string.fail) + ", error code=" + optInt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The button label is reset even after a parse or read error.
        this.callback.activity.binding.reportText.setText(this.callback.activity.getString(R.string.report));
    }
}

package com.valtator.yihui.activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ReportLogCallback implements Callback {
    final PenSettingActivity activity;

    ReportLogCallback(PenSettingActivity penSettingActivity) {
        this.activity = penSettingActivity;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // OkHttp calls back off the main thread, so UI updates are posted to the UI thread.
        this.activity.runOnUiThread(new ReportLogFailureRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The body is read here, off the main thread; a failed read is reported as a failure.
        String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        this.activity.runOnUiThread(new ReportLogResponseRunnable(this, body));
    }
}

/*
 * OkHttp callback handed to the captcha GET; it holds the CaptchaRequestTask that issued the
 * request, and neither handler posts or returns anything.
 */
package com.valtator.yihui.common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CaptchaCallback implements Callback {

    CaptchaCallback(CaptchaRequestTask task) {
        this.task = task;
    }

    final CaptchaRequestTask task;

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }
}

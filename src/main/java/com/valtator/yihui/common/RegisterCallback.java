/*
 * Sends the registration outcome to the event bus whether the call reached the server or failed,
 * so one subscriber sees every result.
 */
package com.valtator.yihui.common;

import android.os.Message;

import com.valtator.yihui.common.utils.EventBusUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the registration reply, a JSON string with "success" and "msg", to the event bus as
 * message 80001.
 */
class RegisterCallback implements Callback {

    RegisterCallback(RegisterTask task) {
        this.task = task;
    }

    final RegisterTask task;

    @Override
    public void onFailure(Call call, IOException e) {
        Message message = new Message();
        // A network error gets a reply in the server's form, so the subscriber parses only one
        // shape.
        message.obj = LoginCallback.failedReply();
        message.what = 80001;
        EventBusUtils.post(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Message message = new Message();
        // The body is passed on whatever the HTTP status; reading success and msg is left to the
        // subscriber.
        message.obj = response.body().string();
        message.what = 80001;
        EventBusUtils.post(message);
    }
}

package com.valtator.yihui.common;

import android.os.Message;

import com.valtator.yihui.common.utils.EventBusUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Binding a mobile number signs the user in like a login; the reply string then goes to the event
 * bus as message 80007.
 */
class PostCallback implements Callback {

    PostCallback(PostTask task) {
        this.task = task;
    }

    final PostTask task;

    @Override
    public void onFailure(Call call, IOException e) {
        Message message = new Message();
        // Failures post the same JSON shape as a server reply.
        message.obj = LoginCallback.failedReply();
        message.what = 80007;
        EventBusUtils.post(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        // The token is stored before the post, using the task's context, so subscribers to 80007
        // see the user signed in.
        LoginCallback.signIn(task.context, body);
        Message message = new Message();
        message.obj = body;
        message.what = 80007;
        EventBusUtils.post(message);
    }
}

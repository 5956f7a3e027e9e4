/*
 * Turns the result of the mobile-check request into an android.os.Message posted through
 * EventBusUtils, with the outcome carried in what. A transport failure posts 80007, and a parsed
 * reply posts 80004, 80005 or 80006 depending on success and isBindOauth.
 */
package com.valtator.yihui.common;

import android.os.Message;

import com.valtator.yihui.common.utils.EventBusUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class MobileCheckCallback implements Callback {

    MobileCheckCallback(MobileCheckTask task) {
        this.task = task;
    }

    final MobileCheckTask task;

    @Override
    public void onFailure(Call call, IOException e) {
        // The check failing ends the binding, which is reported as a failed bind reply.
        Message message = new Message();
        message.obj = LoginCallback.failedReply();
        message.what = 80007;
        EventBusUtils.post(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // Reading the body can throw IOException, which propagates; a malformed body or a
            // missing success, data or isBindOauth key only prints the JSONException and posts
            // nothing.
            JSONObject res = new JSONObject(response.body().string());
            if (res.getBoolean("success")) {
                // success true with isBindOauth true gives 80006, success true with false gives
                // 80005, and success false gives 80004; all three carry the same text, so
                // subscribers must switch on what.
                if (res.getJSONObject("data").getBoolean("isBindOauth")) {
                    Message message1 = new Message();
                    message1.obj = "手机号码已经注册和绑定";
                    message1.what = 80006;
                    EventBusUtils.post(message1);
                } else {
                    Message message2 = new Message();
                    message2.obj = "手机号码已经注册和绑定";
                    message2.what = 80005;
                    EventBusUtils.post(message2);
                }
            } else {
                Message message3 = new Message();
                message3.obj = "手机号码已经注册和绑定";
                message3.what = 80004;
                EventBusUtils.post(message3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

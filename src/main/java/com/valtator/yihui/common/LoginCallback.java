package com.valtator.yihui.common;

import android.content.Context;
import android.os.Message;

import com.valtator.yihui.R;
import com.valtator.yihui.SmartPenApp;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.common.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A successful login stores the reply's token as login_token and its user as login_info; the
 * reply string then goes to the event bus as message 80003.
 */
class LoginCallback implements Callback {

    LoginCallback(MobileLoginTask task) {
        this.task = task;
    }

    final MobileLoginTask task;

    @Override
    public void onFailure(Call call, IOException e) {
        Message message = new Message();
        message.obj = failedReply();
        message.what = 80003;
        EventBusUtils.post(message);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once and used twice, because the response body can be consumed only
        // once.
        String body = response.body().string();
        // Signing in happens before the post, so subscribers to 80003 already find login_token
        // stored.
        signIn(SmartPenApp.getContext(), body);
        Message message = new Message();
        message.obj = body;
        message.what = 80003;
        EventBusUtils.post(message);
    }

    /**
     * A failed reply, in the server's form, whose message tells of the network error.
     */
    static String failedReply() {
        // quote escapes the localized message, so the reply stays valid JSON whatever the text
        // holds.
        return "{\"success\":false,\"msg\":" + JSONObject.quote(SmartPenApp.getContext().getString(R.string.str_network_error)) + "}";
    }

    /**
     * The reply is {"success": true, "data": {"token": ..., "userUid": ..., "userName": ...}}.
     */
    static void signIn(Context context, String body) {
        try {
            JSONObject res = new JSONObject(body);
            // A missing or non-boolean "success" throws JSONException, and then nothing is stored.
            if (res.getBoolean("success")) {
                JSONObject data = res.getJSONObject("data");
                PreferenceUtils.putString(context, "login_token", data.getString("token"));
                // login_info keeps the whole data object, token included, for getUserInfo to
                // parse.
                PreferenceUtils.putString(context, "login_info", data.toString());
            }
        } catch (JSONException e) {
            // A malformed body stores nothing, but the caller still posts it to the bus.
            e.printStackTrace();
        }
    }
}

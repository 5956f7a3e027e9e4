/*
 * Reports the result of a server-side pen unbind as an OkHttp callback. Both outcomes can arrive
 * off the main thread, so every view change is posted to the owning activity through
 * runOnUiThread. A failed request shows the network error text. A reply is parsed as JSON: its
 * message is shown, and when it says success the activity resets its pen.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of the server-side unbind: the server's message is shown, and once the server has
 * unbound the pen it is reset here too.
 */
class UnbindResponseCallback implements Callback {
    final UnbindPenListener listener;

    UnbindResponseCallback(UnbindPenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        listener.activity.runOnUiThread(new MessageShowTask(this, listener.activity.getString(R.string.str_network_error)));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The body is read as one string. A body that is not valid JSON throws JSONException,
            // whose text is then shown instead. An IOException while reading is passed up to
            // OkHttp.
            JSONObject reply = new JSONObject(response.body().string());
            // optString gives an empty string when "msg" is absent, so a message task is posted on
            // every parsed reply.
            listener.activity.runOnUiThread(new MessageShowTask(this, reply.optString("msg")));
            // optBoolean is false when "success" is missing or not a boolean, so only an explicit
            // true resets the pen. The reset is queued after the message and runs after it on the
            // UI thread.
            if (reply.optBoolean("success")) {
                listener.activity.runOnUiThread(listener.activity::resetPen);
            }
        } catch (JSONException e) {
            listener.activity.runOnUiThread(new MessageShowTask(this, e.getMessage()));
        }
    }
}

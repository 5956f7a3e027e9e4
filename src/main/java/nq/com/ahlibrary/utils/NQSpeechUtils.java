/*
 * Posts a text with source and target language codes to the translation endpoint and reports the
 * reply body, or a failure with a code and the original text, to the callback.
 */
package nq.com.ahlibrary.utils;

import com.valtator.lib.upgrade.utils.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The NQ translation service.
 */
public class NQSpeechUtils {

    public interface ITransCallback {
        void onFailed(String msg, int code, String text);

        /**
         * The reply, {"success": true|false, "data": "translated text"}.
         */
        void onSuccess(String result);
    }

    /**
     * callback is used without a null check, so it must not be null.
     */
    public static void translate(String from, String to, final String text, final ITransCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("to", to);
        params.put("text", text);
        HttpUtils.doPost("https://speech.vendor.example/api/translate", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports code -1 with the exception's message, which may be
                // null, and the text sent.
                callback.onFailed(e.getMessage(), -1, text);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so both branches get it; a non-2xx
                // reply goes to onFailed with its HTTP status code.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailed(body, response.code(), text);
                }
            }
        });
    }
}

/*
 * Posts a pen's MAC and the app's package name to the authorisation endpoint and passes the reply
 * body or the error message to the listener.
 */
package nq.com.ahlibrary.utils;

import android.content.Context;

import com.valtator.lib.upgrade.utils.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks the AH service whether a pen, by its MAC, may use the app's recognition and translation.
 */
public class AhUtil {

    /**
     * Only onFailure and onResponse are called by authorizeMac.
     */
    public interface AhGetListener {
        void onFailure(String msg);

        /**
         * The reply, {"success": true|false, ...}.
         */
        void onResponse(String msg);

        void onShowMate(String msg);
    }

    public static void authorizeMac(Context context, String mac, final AhGetListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mac", mac);
        params.put("pkgName", context.getPackageName());
        // listener is used without a null check, so it must not be null.
        HttpUtils.doPost("https://api.penvendor.example/api/ble/auth", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body goes to onResponse whatever the HTTP status, so the caller must read
                // success from the reply itself.
                listener.onResponse(response.body().string());
            }
        });
    }
}

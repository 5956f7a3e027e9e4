package com.valtator.lib.upgrade.utils;

import java.net.URI;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The OkHttp calls of the app and its libraries, on one client.
 */
public class HttpUtils {

    /**
     * System property naming one server that takes every request in place of the host in its URL,
     * for example http://127.0.0.1:8080: https://host/path then goes to http://127.0.0.1:8080/host/path.
     */
    public static final String SERVER = "yihui.server";

    /**
     * One shared client, so every call shares its connection pool and dispatcher.
     */
    static final OkHttpClient client = new OkHttpClient();

    public static String url(String url) {
        String server = System.getProperty(SERVER);
        return server == null ? url : server + url.substring(url.indexOf("://") + 2);
    }

    /**
     * The host to probe in place of the given one: the server's when one is set.
     */
    public static String host(String host) {
        String server = System.getProperty(SERVER);
        return server == null ? host : URI.create(server).getHost();
    }

    public static void doPost(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        // Entries go form-encoded in map iteration order. OkHttp runs the callback on its own
        // thread, not the main thread.
        enqueue(new Request.Builder().url(url(url)).post(body.build()), callback);
    }

    public static void downFile(String url, Callback callback) {
        // This sends a GET. Reading the body is left to the callback.
        enqueue(new Request.Builder().url(url(url)), callback);
    }

    protected static void enqueue(Request.Builder request, Callback callback) {
        client.newCall(request.build()).enqueue(callback);
    }
}

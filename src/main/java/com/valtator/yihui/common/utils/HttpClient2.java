package com.valtator.yihui.common.utils;

import com.valtator.lib.upgrade.utils.HttpUtils;

import java.io.File;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's HTTP calls; doPost and the client come from HttpUtils.
 */
public class HttpClient2 extends HttpUtils {

    public static void doGet(String url, Callback callback) {
        enqueue(new Request.Builder().url(url(url)), callback);
    }

    public static void get(String url, Callback callback) {
        doGet(url, callback);
    }

    /**
     * A GET carrying the signed-in user's login_token in the "token" header.
     */
    public static void request(String url, String token, Callback callback) {
        // header replaces any earlier "token" value instead of adding a second one. A null token
        // throws before the request is sent.
        enqueue(new Request.Builder().url(url(url)).header("token", token), callback);
    }

    /**
     * Posts one file as the multipart field "file".
     */
    public static void upload(String url, File file, Callback callback) {
        // FORM sends the body as multipart/form-data.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        enqueue(new Request.Builder().url(url(url)).post(body), callback);
    }
}

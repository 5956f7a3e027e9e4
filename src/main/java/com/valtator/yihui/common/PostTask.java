/*
 * Runnable that POSTs a parameter map to a path under the service base URL, with a PostCallback
 * that can reach the path, params and Context through this task.
 */
package com.valtator.yihui.common;

import android.content.Context;

import com.valtator.yihui.common.utils.HttpClient2;

import java.util.Map;

final class PostTask implements Runnable {

    PostTask(String path, Map params, Context context) {
        this.path = path;
        this.params = params;
        this.context = context;
    }

    final String path;
    final Map params;

    final Context context;

    @Override
    public void run() {
        // The base already ends in a slash and path is joined as is, so a leading slash in path
        // would give a double slash.
        HttpClient2.doPost("https://api.pen-service.example/" + path, params, new PostCallback(this));
    }

}

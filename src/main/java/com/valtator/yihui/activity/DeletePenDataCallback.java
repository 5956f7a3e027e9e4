/*
 * OkHttp callback for the pen-data delete request: a response has its body read as a string and
 * logged, which consumes the body, and a failure takes no action.
 */
package com.valtator.yihui.activity;

import java.io.IOException;

import com.valtator.yihui.common.utils.LogUtils2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DeletePenDataCallback implements Callback {
    final DeletePenDataTask parent;

    DeletePenDataCallback(DeletePenDataTask deletePenDataTask) {
        this.parent = deletePenDataTask;
    }

    @Override public void onResponse(Call call, Response response) throws IOException {
        LogUtils2.debug("删除成功", response.body().string());
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}

/*
 * Handles the reply to the QQ union id request: it stores the id on the login activity and posts a
 * message of what 1 carrying the platform on the event bus. A failed call only shows an
 * authorisation-failed toast.
 */
package com.valtator.yihui.activity;

import android.os.Message;

import com.valtator.yihui.R;
import com.valtator.yihui.common.utils.EventBusUtils;
import com.valtator.yihui.common.utils.ToastUtils2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * QQ的OpenId接口回调
 */
class QqOpenIdCallback implements Callback {
    final QqOpenIdRequest request;

    QqOpenIdCallback(QqOpenIdRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // 取返回内容中最后一个字段的值
        String[] parts = response.body().string().split(":");
        // The last colon-separated part is split on quotes and the second piece kept, e.g. a body
        // ending in "unionid":"X1"} gives X1.
        String unionId = parts[parts.length - 1].split("\"")[1];
        this.request.activity.unionId = unionId;
        Message message = new Message();
        message.obj = this.request.platform;
        message.what = 1;
        EventBusUtils.post(message);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Without the union id the sign-in cannot go on, so it fails as an unauthorised one does.
        ToastUtils2.show(R.string.authorize_fail);
    }
}

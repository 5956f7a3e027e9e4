/*
 * Sends the QQ union id request for a signed-in platform. The platform's stored access token goes
 * into the request URL, and the reply goes to QqOpenIdCallback, which reads this request's
 * activity and platform.
 */
package com.valtator.yihui.activity;

import com.valtator.yihui.common.utils.HttpClient2;

import cn.sharesdk.framework.Platform;

/**
 * QQ登录请求OpenId
 */
class QqOpenIdRequest implements Runnable {
    final LoginCommonActivity activity;
    final Platform platform;

    QqOpenIdRequest(LoginCommonActivity loginCommonActivity, Platform platform) {
        this.activity = loginCommonActivity;
        this.platform = platform;
    }

    @Override
    public void run() {
        HttpClient2.get(String.format("https://graph.qq.com/oauth2.0/me?access_token=%s&unionid=1", this.platform.getDb().getToken()), new QqOpenIdCallback(this));
    }
}

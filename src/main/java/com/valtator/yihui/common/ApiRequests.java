/*
 * Static entry points for account requests: each starts a new thread running a task that sends one
 * HTTP call, so callers return at once and results arrive only through the task's callback.
 */
package com.valtator.yihui.common;

import android.content.Context;

import java.util.Map;

public class ApiRequests {

    public static void forgetPwd(Map<String, String> params) {
        new Thread(new ForgetPwdTask(params)).start();
    }

    public static void requestCaptcha(String captchaId) {
        new Thread(new CaptchaRequestTask(captchaId)).start();
    }

    public static void register(Map<String, String> params) {
        new Thread(new RegisterTask(params)).start();
    }

    public static void checkMobile(String mobile) {
        new Thread(new MobileCheckTask(mobile)).start();
    }

    public static void loginMobile(Map<String, String> params) {
        new Thread(new MobileLoginTask(params)).start();
    }

    public static void bindMobile(Context context, Map<String, String> params, int bindType) {
        // bindType 1 uses the registerMobile bind path, and any other value uses the plain mobile
        // bind path.
        String path = bindType == 1 ? "api/bind/registerMobile" : "api/bind/mobile";
        new Thread(new PostTask(path, params, context)).start();
    }
}

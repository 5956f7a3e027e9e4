/*
 * Runnable that POSTs the login parameter map to the mobile login endpoint and hands the reply to
 * a LoginCallback built from this task.
 */
package com.valtator.yihui.common;

import com.valtator.yihui.common.utils.HttpClient2;

import java.util.Map;

final class MobileLoginTask implements Runnable {

    MobileLoginTask(Map params) {
        this.params = params;
    }

    final Map params;

    @Override
    public void run() {
        HttpClient2.doPost("https://api.pen-service.example/api/login/mobile", params, new LoginCallback(this));
    }

}

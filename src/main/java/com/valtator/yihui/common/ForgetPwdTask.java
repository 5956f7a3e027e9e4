/*
 * Runnable that POSTs the given parameter map to the forgot-password endpoint through HttpClient2,
 * with a ForgetPwdCallback that holds this task.
 */
package com.valtator.yihui.common;

import com.valtator.yihui.common.utils.HttpClient2;

import java.util.Map;

final class ForgetPwdTask implements Runnable {

    ForgetPwdTask(Map params) {
        this.params = params;
    }

    final Map params;

    @Override
    public void run() {
        HttpClient2.doPost("https://api.pen-service.example/api/forgetPwd", params, new ForgetPwdCallback(this));
    }

}
